/*
 * Binds an IssuesBlock to a linear layout that includes a block title bar, and hands the block on
 * to the included binding. setBlock observes the block in local slot 0 and marks it dirty.
 * executeBindings passes the block to the included binding when the block or the whole binding is
 * dirty, then runs the included binding's own pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner also forward to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.page.IssuesBlock;

public class IssuesBlockBinding3 extends IssuesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are two slots. The root at index 0 holds the block_titlebar include, whose binding
        // goes into slot 1, and no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"block_titlebar"}, new int[] {1}, new int[] {R.layout.block_titlebar});
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public IssuesBlockBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IssuesBlockBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the block and slot 1 the title bar binding, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2, (BlockLayoutBinding) bindings[1]);
        // Makes this binding the container of the included binding, so the child's rebinds run
        // through executeBindingsOn.
        setContainedBinding(includedBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeBlock((IssuesBlock) object, fieldId);
        case 1 :
            return onChangeTitleBar((BlockLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(BlockLayoutBinding TitleBar, int fieldId) {
        // Bit 0x2 alone does not pass the 0x5 mask in executeBindings. A title bar change
        // therefore reruns only the child's pending bindings and does not call setBlock.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBlock(IssuesBlock Block, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setBlock(@Nullable IssuesBlock Block) {
        // Observes the new block in slot 0 and drops any registration of the previous one, so
        // later property changes on this block reach onChangeBlock.
        updateRegistration(0, Block);
        this.issues = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 31 matches the case in setVariable, so setVariable(31, block) and setBlock(block) do
        // the same thing.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IssuesBlock block = issues;

        // Example: after construction the flags are 0x4. setBlock makes them 0x5, and 0x5 & 0x5 is
        // non-zero, so the child receives the block.
        if ((dirtyFlags & 0x5L) != 0) {
                includedBinding.setBlock(block);
        }
        executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything and replaces any pending bits; the child binding
                // is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 31 :
                setBlock((IssuesBlock) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
