/*
 * Binds an annual list screen: a coordinator root with an app bar, a toolbar, a constraint layout
 * that holds a RecyclerView and a ProgressBar, and an included bottom-navigation binding. Two
 * variables feed it. The list view model (id 30) supplies an isLoading LiveData that switches
 * between the list and the progress bar. The ui state (id 1) is handed to the included binding.
 * Setters and observers only set bits in mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits, updates only the views whose bits are set, and then runs the
 * included binding's own pending updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.calvavex.lataamo.R;

public class AnnualGridBinding extends ListScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public AnnualGridBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a seven-slot array: 0 the coordinator
        // root, 1 the constraint layout, 2 the RecyclerView, 3 the ProgressBar, 4 the included
        // bottom-navigation binding, and 5 and 6 the app bar and toolbar found by id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded so that LiveData used inside the included layout is
        // observed with the same owner as this screen.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
    private AnnualGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields dispatched in onFieldChange; the casts
        // take the superclass's views out of the slot array by index.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (BottomNavigationBinding) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one, so rebind requests from it are routed through
        // this binding.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        // Runs after every field is assigned: it replaces the all-ones initial flag value with
        // 0x10 and schedules the first full bind.
        invalidateAll();
    }
    /**
     * Reports true while this binding or the included one still has updates to apply; the
     * binding's own flags are read under the same lock the setters use.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and lies inside both masks tested in
                // executeBindings, 0x16 and 0x18, so a full bind updates visibility and the
                // included model.
                mDirtyFlags = 0x10L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
    /**
     * Called when an observed local field reports a change: id 0 is the included bottom-navigation
     * binding and id 1 the isLoading LiveData registered in executeBindings. Returning true asks
     * for a rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailViewmodel((BottomNavigationBinding) object, fieldId);
            case 1 :
                return onChangeListViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailViewmodel(BottomNavigationBinding DetailViewmodel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change that a LiveData reports, marks bit 0x2; any other
     * field id is ignored.
     */
    private boolean onChangeListViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ListViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setUiState(@Nullable app.reader.BottomBarActivity UiState) {
        // The ui state is kept in detailViewModel, separate from the list view model stored by
        // setViewModel.
        this.detailViewModel = UiState;
        // 0x8 belongs only to mask 0x18, so a new ui state rebinds the included model without
        // recomputing visibility.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((annual.AnnualViewModel) variable);
        }
        else if (1 == variableId) {
            setUiState((app.reader.BottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable annual.AnnualViewModel ViewModel) {
        this.listViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls only in mask 0x16, so a new list view model re-subscribes to its isLoading
            // LiveData and recomputes visibility, but leaves the included model alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        annual.AnnualViewModel listViewModel = this.listViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> listViewModelIsLoading = null;
        app.reader.BottomBarActivity detailViewModel = this.detailViewModel;
        boolean listViewModelIsLoadingGetValue = false;
        int androidViewViewINVISIBLEAndroidViewViewGONE = 0;
        int androidViewViewGONEAndroidViewViewVISIBLE1 = 0;
        java.lang.Boolean listViewModelIsLoadingValue = null;

        // 0x16 covers a full refresh (0x10), a new list view model (0x4) and an isLoading change
        // (0x2).
        if ((dirtyFlags & 0x16L) != 0) {


            if (listViewModel != null) {
                listViewModelIsLoading = listViewModel.isLoading();
            }
            // Moves the local field 1 observer onto the current LiveData, or drops it when the
            // view model is null; later emissions reach onChangeListViewModelIsLoading.
            updateLiveDataRegistration(1, listViewModelIsLoading);


            if (listViewModelIsLoading != null) {
                listViewModelIsLoadingValue = listViewModelIsLoading.getValue();
            }
            // A null view model, a null LiveData and a null value all unbox to false, which shows
            // the list and hides the progress bar.
            listViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(listViewModelIsLoadingValue);
            if((dirtyFlags & 0x16L) != 0) {
                if(listViewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // while loading, the progress bar is shown and the list is hidden
            androidViewViewINVISIBLEAndroidViewViewGONE = (listViewModelIsLoadingGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
            // Worked case: isLoading true gives recyclerView INVISIBLE and progressBar VISIBLE;
            // false gives recyclerView VISIBLE and progressBar GONE. INVISIBLE keeps the list's
            // layout space, while GONE takes the progress bar out of layout.
            androidViewViewGONEAndroidViewViewVISIBLE1 = (listViewModelIsLoadingGetValue) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.recyclerView.setVisibility(androidViewViewGONEAndroidViewViewVISIBLE1);
            this.progressBar.setVisibility(androidViewViewINVISIBLEAndroidViewViewGONE);
        }
        // 0x18 is a full refresh or a new ui state; the included binding receives that state
        // through its setModel.
        if ((dirtyFlags & 0x18L) != 0) {
            this.toolbarInclude.setModel(detailViewModel);
        }
        // Applies the included binding's own pending updates in this same pass, after its model
        // has been set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Seven slots, matching mapBindings; slot 1, the constraint layout, hosts the
        // bottom_navigation include, whose binding goes into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"bottom_navigation"},
            new int[] {4},
            new int[] {R.layout.bottom_navigation});
        // Views that have ids but no binding expressions, mapped to slots 5 and 6 so the
        // constructor can pass the app bar and toolbar to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.annual_grid_appbar, 5);
        sViewsWithIds.put(R.id.annual_grid_toolbar, 6);
    }
}
