/*
 * Binds a layout's progress bar, divider and an included form to an AddCustomerNumberViewModel,
 * and shows the progress bar and divider only while the view model's user state LiveData holds
 * LOADING. Setting the view model, or a change in that LiveData, sets bits in mDirtyFlags and
 * schedules a rebind. executeBindings then clears the flags, re-registers the LiveData, recomputes
 * visibility and hands the view model to the included binding before running that binding's own
 * pass. The included binding also shares invalidation, the pending-work check and the lifecycle
 * owner with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.account.AddCustomerNumberViewModel;

public class AddEntitlementBinding extends ProgressToolbarBinding {

    /**
     * Index 1 (the container) includes one layout, whose binding lands in slot 4 of the six slots
     * that the constructor asks mapBindings to fill.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewIds;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final EditFieldsBinding mboundView1;

    static {
        includes.setIncludes(1, new String[] {"add_entitlement_fragment_container"}, new int[] {4},
                new int[] {fi.calvavex.lataamo.R.layout.add_entitlement_fragment_container});
        viewIds = new SparseIntArray();
        // The toolbar is looked up by resource id into slot 5, and the constructor passes it up to
        // the superclass as the toolbar.
        viewIds.put(fi.calvavex.lataamo.R.id.add_entitlement_toolbar, 5);
    }

    public AddEntitlementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private AddEntitlementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the single LiveData that executeBindings
        // registers as field 0; slots 3, 2 and 5 become the progress bar, the divider and the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.progressBar.setTag(null);
        this.divider.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.mboundView1 = (EditFieldsBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x7 and 0x6 masks in executeBindings, so a full
                // invalidation refreshes visibility and also re-sends the view model to the
                // included binding.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (30 == variableId) {
            setViewModel((AddCustomerNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AddCustomerNumberViewModel ViewModel) {
        // Stored in toolbarModel, which is the field executeBindings reads as the view model.
        this.toolbarModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the user state and pass the new view model to
            // the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeLoadingState(LiveData<AddCustomerNumberViewModel.UserDataState> LiveData, int fieldId) {
        // The user state LiveData is registered as local field 0. Only fieldId 0 sets bit 0x1 and
        // asks for a rebind; any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LiveData<AddCustomerNumberViewModel.UserDataState>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set while the pass runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddCustomerNumberViewModel viewModel = this.toolbarModel;
        int progressBarVISIBLE = 0;
        long userStateDirtyFlags = dirtyFlags & 0x7L;

        if (userStateDirtyFlags != 0) {
                LiveData<AddCustomerNumberViewModel.UserDataState> viewModelGetUserState;
                if (viewModel != null) {
                    // read viewModel.getUserState()
                    viewModelGetUserState = viewModel.getUserState();
                } else {
                    viewModelGetUserState = null;
                }
                // Re-registering on every pass keeps field 0 on the current view model's LiveData;
                // with no view model, null is registered and the earlier observation is dropped.
                updateLiveDataRegistration(0, viewModelGetUserState);
                // read viewModel.getUserState().getValue() == UserDataState.LOADING
                boolean liveDataGetValueLOADING = (viewModelGetUserState != null ? viewModelGetUserState.getValue() : null)
                        == AddCustomerNumberViewModel.UserDataState.LOADING;
            if (userStateDirtyFlags != 0) {
                dirtyFlags |= liveDataGetValueLOADING ? 0x10L : 0x8L;
            }
            // A null view model or a null value compares unequal to LOADING and hides the views.
            // For example, value LOADING keeps progressBarVISIBLE at 0 (VISIBLE), while any other
            // value turns it to GONE.
            if (!liveDataGetValueLOADING) {
                progressBarVISIBLE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The progress bar and the divider always get the same visibility.
            this.progressBar.setVisibility(progressBarVISIBLE);
            this.divider.setVisibility(progressBarVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when the view model itself changed or on a full refresh (mask 0x6); a
            // user-state change alone (0x1) skips it.
            this.mboundView1.setViewModel(viewModel);
        }
        // The included binding runs its pending work after its view model has been updated above.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getUserState()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
