/*
 * Binds a screen whose root includes the bottom navigation layout, and forwards a
 * BottomBarActivity state model into that included binding. setUiState marks bit 0x2 and requests
 * a rebind. executeBindings then copies the model into mHeaderBinding when bit 0x2 or the
 * invalidate bit 0x8 is set, and always runs the included binding's own pending work. Lifecycle
 * owner, invalidation and pending-binding checks are passed down to the included binding so the
 * two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.issue.contents.IssueViewModel;
import app.reader.BottomBarActivity;

public class BottomNavBinding extends PageBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        // Root view index 0 includes the bottom_navigation layout, whose binding lands at index 1
        // of the mapped view array.
        includes = new IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"bottom_navigation"}, new int[]{1}, new int[]{fi.calvavex.lataamo.R.layout.bottom_navigation});
        viewIds = null;
    }

    private final ConstraintLayout root;

    /**
     * The constructor's invalidateAll overwrites this with 0x8, so the first pass starts from the
     * invalidate bit alone.
     */
    private long dirtyFlags = -1L;

    public BottomNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNavigationChanged((BottomNavigationBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setUiState((BottomBarActivity) variable);
        } else if (30 == variableId) {
            setHandler((IssueViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUiState(BottomBarActivity uiState) {
        this.mStateModel = uiState;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();

    }

    /**
     * Only stores the handler: it sets no dirty bit and requests no rebind, and executeBindings
     * does not read it.
     */
    public void setHandler(IssueViewModel handler) {
        this.issueViewModel = handler;
    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        BottomBarActivity stateModel = mStateModel;

        // 0xa is 0x2 | 0x8, meaning a new state model or a full invalidate. A change reported by
        // the included binding (bit 0x1) skips this and only reaches executeBindingsOn below.
        if ((bindingDirtyFlags & 0xaL) != 0) {
            mHeaderBinding.setModel(stateModel);
        }
        executeBindingsOn(mHeaderBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        mHeaderBinding.invalidateAll();
        requestRebind();
    }

    private BottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        super(bindingComponent, root, 1, (BottomNavigationBinding) buffer[1]);
        this.root = (ConstraintLayout) buffer[0];
        this.root.setTag(null);
        setContainedBinding(mHeaderBinding);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onNavigationChanged(BottomNavigationBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
