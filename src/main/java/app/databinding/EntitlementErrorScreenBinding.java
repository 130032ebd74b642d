/*
 * Binds an entitlement error screen whose only variable, the view model, is forwarded to an
 * included error layout binding. This binding owns the child: invalidation, pending-binding checks
 * and lifecycle owner changes all cascade to it. Each executeBindings pass ends by running the
 * child's own bindings. The toolbar found by id is handed to the ToolbarBinding3 superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.EntitlementViewModel;

public class EntitlementErrorScreenBinding extends ToolbarBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private final CoordinatorLayout coordinator;
    private final ConstraintLayout container;
    private final ViewModelBinding errorView;
    // bit 0: view model changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;

    static {
        // There are four binding slots: root coordinator at 0, container at 1, the included error
        // layout at 2 and the toolbar at 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // Index 1 is the view that hosts the include, and 2 is the slot in the bindings array
        // where the included binding is placed.
        INCLUDES.setIncludes(1, new String[] {"entitlement_error_fragment_container"}, new int[] {2},
                new int[] {fi.calvavex.lataamo.R.layout.entitlement_error_fragment_container});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(fi.calvavex.lataamo.R.id.add_entitlement_error_toolbar, 3);
    }

    public EntitlementErrorScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private EntitlementErrorScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[3]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.errorView = (ViewModelBinding) bindings[2];
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full rebind also rewrites every view inside the
        // included layout.
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers waiting for idle bindings
        // wait for both bindings.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((EntitlementViewModel) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EntitlementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so its LiveData is observed with the same
        // lifecycle.
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EntitlementViewModel viewModel = this.viewModel;


        // Mask 0x3 matches a view model change or a full rebind; either one pushes the current
        // view model, possibly null, into the child.
        if ((dirtyFlags & 0x3L) != 0) {

            this.errorView.setViewModel(viewModel);
        }
        // This runs even when nothing here changed, so pending changes inside the child are still
        // applied in this pass.
        ViewDataBinding.executeBindingsOn(this.errorView);
    }
}
