/*
 * Binds a list page to a PageViewModel: a progress bar is shown while getLoading() holds true and
 * a no-results view while isUnknownPage() holds true; the recycler view is only exposed, not
 * bound. Both LiveData objects are registered as local fields 0 and 1, so once a lifecycle owner
 * is set each new value reaches onFieldChange, sets one dirty bit and schedules a rebind. Dirty
 * bits are 0x1 for the unknown-page LiveData, 0x2 for the loading LiveData, 0x4 for a new view
 * model and 0x8 for invalidateAll. executeBindings groups them as 0xd for the no-results view and
 * 0xe for the progress bar, so each LiveData update touches only its own view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class PageListBinding extends app.databinding.ProgressListBinding  {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Slots: 0 the root FrameLayout, 1 the progress bar, and 2 and 3 the no-results view and
        // recycler found by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.no_results_view, 2);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.page_recycler, 3);
    }
    /**
     * All bits set initially, replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private final android.widget.FrameLayout rootLayout;
    public  PageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() { long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUnknownPage = null;
        boolean viewModelIsUnknownPageGetValue = false;
        int viewModelIsUnknownPageViewVISIBLEViewGONE = 0;
        ui.page.PageViewModel viewModel = this.viewModel;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValue = false;
        // 0xf is any of the four low bits. Example: a loading update gives 0x2, which fails 0xd
        // (0x2 & 0xd = 0) and passes 0xe, so only the progress bar is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isUnknownPage
                    viewModelIsUnknownPage = viewModel.isUnknownPage();
                }
                // Registers whichever LiveData the current view model returns, possibly null, as
                // local field 0. A null LiveData or null value unboxes to false, so the no-results
                // view stays GONE until true arrives.
                updateLiveDataRegistration(0, viewModelIsUnknownPage);
                // read viewModel.isUnknownPage.getValue()
                viewModelIsUnknownPageGetValue = safeUnbox(viewModelIsUnknownPage != null ? viewModelIsUnknownPage.getValue() : null);


                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsUnknownPageGetValue) {
                            // Records the branch taken in the local flags: 0x80 for true, 0x40 for
                            // false.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isUnknownPage.getValue() ? View.VISIBLE : View.GONE
                viewModelIsUnknownPageViewVISIBLEViewGONE = ((viewModelIsUnknownPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoading()
                    viewModelIsLoading = viewModel.getLoading();
                }
                // Registered as local field 1; its updates return through onChangeLoading as bit
                // 0x2, and a null or missing value counts as not loading.
                updateLiveDataRegistration(1, viewModelIsLoading);
                // read viewModel.getLoading().getValue()
                viewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);


                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsLoadingGetValue) {
                            // Records the branch taken: 0x20 for loading, 0x10 for not loading.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.getLoading().getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied under the same masks as the reads, so a view is only written when its value
            // was recomputed.
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyView.setVisibility(viewModelIsUnknownPageViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1, 0x2 or 0x4, but 0x8 alone passes both 0xd and
                // 0xe, so everything is recomputed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * Handles local field 0, the LiveData returned by isUnknownPage(); only fieldId 0 marks it
     * dirty.
     */
    private boolean onChangeEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs match the registrations in executeBindings: 0 for isUnknownPage, 1 for
        // getLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private  PageListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per LiveData registration.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 30 is accepted; others return false.
        if (30 == variableId) {
            setViewModel((ui.page.PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ui.page.PageViewModel viewModel) {
        // Bit 0x4 passes both 0xd and 0xe, so the next pass re-registers both LiveData objects
        // from the new view model and recomputes both views.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
