/*
 * Binds an issue table-of-contents screen to an IssueViewModel. While getIssueLoaded() is false or
 * unset, a progress bar is visible and the stories list and the included header's root are
 * INVISIBLE; once it is true the progress bar becomes GONE and the other two become VISIBLE. The
 * view model is also passed to the included header binding, the header is expanded on every full
 * invalidation, and the header's pending bindings run at the end of each pass. Dirty bits are 0x1
 * for the header, 0x2 for an issueLoaded update, 0x4 for a new view model and 0x8 for
 * invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class TableOfContentBinding extends app.databinding.FragmentIssueTocBinding  {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // Slots: 0 the coordinator root, 1 the content layout, 2 the stories recycler, 3 the
        // progress bar, 4 the included header, and 5 to 7 the app bar, toolbar and guideline found
        // by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The header is included inside slot 1, the content layout, rather than the root.
        sIncludes.setIncludes(1, new String[] {"issue_table_of_content_header"},
            new int[] {4},
            new int[] {fi.calvavex.lataamo.R.layout.issue_table_of_content_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toc_appbar, 5);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toc_toolbar, 6);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toc_guideline_half, 7);
    }
    
    /**
     * All bits set initially; the constructor's invalidateAll replaces this with 0x8.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public  TableOfContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner to the header as well, so its bindings run under the same
        // lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() { long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so bits set during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.issue.contents.IssueViewModel viewModel = this.viewModel;
        int viewModelIssueLoadedViewGONEViewVISIBLE = 0;
        int viewModelIssueLoadedViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIssueLoaded = null;
        boolean viewModelIssueLoadedGetValue = false;
        // 0xe covers the issueLoaded change (0x2), a new viewModel (0x4) and invalidateAll (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                // read viewModel.issueLoaded
                viewModelIssueLoaded = viewModel.getIssueLoaded();
            }
            // Registered as local field 1 so new values arrive as bit 0x2; a null LiveData or null
            // value unboxes to false and is treated as not yet loaded.
            updateLiveDataRegistration(1, viewModelIssueLoaded);
            // read viewModel.issueLoaded.getValue()
            viewModelIssueLoadedGetValue = safeUnbox(viewModelIssueLoaded != null ? viewModelIssueLoaded.getValue() : null);


            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIssueLoadedGetValue) {
                        // Records the branch in the local flags: 0x20 and 0x80 when loaded, 0x10
                        // and 0x40 when not.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.issueLoaded.getValue() ? View.GONE : View.VISIBLE
            viewModelIssueLoadedViewGONEViewVISIBLE = ((viewModelIssueLoadedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.issueLoaded.getValue() ? View.VISIBLE : View.INVISIBLE
            viewModelIssueLoadedViewVISIBLEViewINVISIBLE = ((viewModelIssueLoadedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // INVISIBLE keeps the list and header in the layout while hidden, whereas GONE removes the
        // progress bar from layout once loading ends.
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: an update to true sets 0x2, which passes 0xe, so the progress bar goes GONE
            // and the list and header show; it fails 0xc, so the header's view model is not
            // resent.
            this.progressBar.setVisibility(viewModelIssueLoadedViewGONEViewVISIBLE);
            this.storiesView.setVisibility(viewModelIssueLoadedViewVISIBLEViewINVISIBLE);
            this.headerBinding.getRoot().setVisibility(viewModelIssueLoadedViewVISIBLEViewINVISIBLE);
        }
        // Only a full invalidation expands the header; a new view model alone (0x4) leaves its
        // expanded state as it was.
        if ((dirtyFlags & 0x8L) != 0) {
            this.headerBinding.setExpanded(true);
        }
        // 0xc is a new view model or a full invalidation; issueLoaded updates (0x2) do not resend
        // it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerBinding.setViewModel(viewModel);
        }
        // Runs the header's pending work now, so it reflects the model and expansion set above in
        // this same pass.
        executeBindingsOn(headerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header also counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes 0xe, 0x8 and 0xc, so a full invalidation reruns every step; the
                // header is invalidated too.
                dirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    private boolean onChangeHeader(app.databinding.IssueTableOfContentHeaderBinding Header, int fieldId) {
        // Only fieldId 0 marks the header dirty; other notifications return false.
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
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.databinding.IssueTableOfContentHeaderBinding) object, fieldId);
            case 1 :
                // Local field 1 is the issueLoaded LiveData registered in executeBindings. Field 0
                // is the contained header.
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private  TableOfContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: the header at 0 and the issueLoaded LiveData at 1.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (app.databinding.IssueTableOfContentHeaderBinding) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.progressBar.setTag(null);
        this.storiesView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Registers the header binding as contained by this one.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 30 is accepted; others return false.
        if (30 == variableId) {
            setViewModel((app.issue.contents.IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.issue.contents.IssueViewModel viewModel) {
        // Bit 0x4 passes 0xe and 0xc but not 0x8, so the next pass recomputes visibility and gives
        // the header the new model without re-expanding it.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
