/*
 * Binds a NetworkStatusViewModel to the browse layout and drives an included network-status
 * layout. After setViewModel marks the binding dirty, executeBindings subscribes to the model's
 * networkMissing LiveData through local slot 0, reads its current value and sets the included
 * root's visibility. It then runs the included binding's own pending bindings. Later LiveData
 * changes return through onFieldChange, which sets another dirty bit and leads back to the same
 * path. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the included
 * binding, which keeps parent and child in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.browse2.NetworkStatusViewModel;
import fi.calvavex.lataamo.R;

/**
 * Binds a NetworkStatusViewModel. The included network_connection_missing_full view is VISIBLE
 * when the networkMissing LiveData holds true, and GONE otherwise.
 */
public class BrowseBinding extends BrowseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots. The view at index 1 (connectionLayout) contains one
        // include, network_connection_missing_full, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"network_connection_missing_full"}, new int[] {2}, new int[] {R.layout.network_connection_missing_full});
        // Views found by id rather than by tag take slots 3 to 5, which the constructor casts to
        // the app bar, the tabs and the view pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_appbar, 3);
        sViewsWithIds.put(R.id.browse_tabs, 4);
        sViewsWithIds.put(R.id.browse_viewpager, 5);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final ConstraintLayout connectionLayout;
    @NonNull
    private final ContentBinding networkConnection;

    public BrowseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BrowseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, because slot 0 observes the networkMissing LiveData.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (TabLayout) bindings[4]
            , (ViewPager) bindings[5]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.connectionLayout = (ConstraintLayout) bindings[1];
        this.connectionLayout.setTag(null);
        this.networkConnection = (ContentBinding) bindings[2];
        // Makes this binding the container of the included one, so the child's rebinds run through
        // this binding's executeBindingsOn.
        setContainedBinding(this.networkConnection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, 0x1 is a LiveData change and 0x2 is a new view
                // model; executeBindings tests all three with the mask 0x7.
                mDirtyFlags = 0x4L;
        }
        networkConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (networkConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 matches what setViewModel reports through notifyPropertyChanged; any other id
        // returns false.
        if (30 == variableId) {
            setViewModel((NetworkStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding observes with the same lifecycle as this
        // one.
        networkConnection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData<Boolean> ViewModelData, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true, which asks the library to
        // rebind. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable NetworkStatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNetworkMissingGetValue = false;
        int viewModelNetworkMissingViewVISIBLEViewGONE = 0;
        // current value of the view model's connection LiveData
        Boolean viewModelNetworkMissingGetValue_1 = null;
        // value ? View.VISIBLE : View.GONE
        int viewModelNetworkMissingViewVISIBLEViewGONE_1 = 0;
        // viewModel
        NetworkStatusViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelNetworkMissing = null;



        if ((dirtyFlags & 0x7L) != 0) {



            // With a null view model the LiveData is also null, and registering null clears any
            // earlier registration in slot 0.
            viewModelNetworkMissing = viewModel != null ? viewModel.getNetworkMissing() : null;
            updateLiveDataRegistration(0, viewModelNetworkMissing);

            if (viewModelNetworkMissing != null) {
                viewModelNetworkMissingGetValue_1 = viewModelNetworkMissing.getValue();
            }


            // safeUnbox turns a null Boolean (no view model, no LiveData or no value yet) into
            // false, so the included layout starts out GONE.
            viewModelNetworkMissingGetValue = ViewDataBinding.safeUnbox(viewModelNetworkMissingGetValue_1);
            if((dirtyFlags & 0x7L) != 0) {
                        dirtyFlags |= (viewModelNetworkMissingGetValue) ?
                                    (0x10L) : 0x8L;
            }

            viewModelNetworkMissingViewVISIBLEViewGONE_1 = ((viewModelNetworkMissingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            viewModelNetworkMissingViewVISIBLEViewGONE = viewModelNetworkMissingViewVISIBLEViewGONE_1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.networkConnection.getRoot().setVisibility(viewModelNetworkMissingViewVISIBLEViewGONE);
        }
        // The included binding's pending bindings run on every pass, after the visibility of its
        // root has been set.
        executeBindingsOn(networkConnection);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
