/*
 * Shows either a progress bar or the stories list, depending on the boolean live data returned by
 * the issue view model's getIssueLoaded. Bit 0x2 marks a new live data value, 0x4 a new view model
 * and 0x8 a full refresh. Any of them makes executeBindings re-read the live data, re-register its
 * observer in slot 1 and set both visibilities. Bits 0x10 to 0x80 exist only in the local copy of
 * the flags and record which branch of the loaded test was taken.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the table-of-contents layout. The view model's issue-loaded live data decides whether the
 * progress bar or the list is shown.
 */
public class TocBinding extends FragmentIssueTocBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The app bar and toolbar are looked up by id into slots 3 and 4.
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toc_appbar, 3);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.toc_toolbar, 4);
    }

    public TocBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved for observed objects. null is passed for two
        // constructor views, so those superclass fields are null here.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , null
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.progressBar.setTag(null);
        this.storiesView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, so the next pass recomputes both visibilities from
                // scratch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; other ids return false.
        if (30 == variableId) {
            setViewModel((app.issue.contents.IssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used at registration. Index 1 is the issue-loaded live data
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.databinding.IssueTableOfContentHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIssueLoaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.databinding.IssueTableOfContentHeaderBinding ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1. 0x1 lies outside the 0xe mask, so it triggers no view
        // update in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssueLoaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIssueLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies inside the 0xe mask, so a new issue-loaded value reaches both
                    // visibilities.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable app.issue.contents.IssueViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass re-read issueLoaded and move the observer to it.
            mDirtyFlags |= 0x4L;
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
        int viewModelIssueLoadedVisProgressBarAndroidVisibilityGONEViewVISIBLE = 0;
        int viewModelIssueLoadedVisListAndroidVisibilityINVISIBLEViewGONE = 0;
        boolean viewModelIssueLoadedGetValueJavaLangBooleanFalse = false;
        app.issue.contents.IssueViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIssueLoadedGetValueJavaLangBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIssueLoaded = null;

        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.issueLoaded
                    viewModelIssueLoaded = viewModel.getIssueLoaded();
                }
                // Passing null here, when there is no view model or no live data, removes the
                // previous observer, so stale values stop triggering rebinds.
                updateLiveDataRegistration(1, viewModelIssueLoaded);


                if (viewModelIssueLoaded != null) {
                    // read viewModel.issueLoaded.getValue()
                    viewModelIssueLoadedGetValueJavaLangBoolean = viewModelIssueLoaded.getValue();
                }


                // safeUnbox turns a null value into false, so a missing view model, missing live
                // data or an unset value all show the progress bar.
                viewModelIssueLoadedGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIssueLoadedGetValueJavaLangBoolean);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIssueLoadedGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // flag set: progress bar gone, list visible; otherwise progress bar visible, list invisible
                viewModelIssueLoadedVisProgressBarAndroidVisibilityGONEViewVISIBLE = ((viewModelIssueLoadedGetValueJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: a value of true gives progressBar GONE and storiesView VISIBLE. false
                // or null gives VISIBLE and INVISIBLE, so the list keeps its layout space while
                // hidden.
                viewModelIssueLoadedVisListAndroidVisibilityINVISIBLEViewGONE = ((viewModelIssueLoadedGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both visibilities are set in the same pass, and in neither outcome are the progress
            // bar and list visible together.
            this.progressBar.setVisibility(viewModelIssueLoadedVisProgressBarAndroidVisibilityGONEViewVISIBLE);
            this.storiesView.setVisibility(viewModelIssueLoadedVisListAndroidVisibilityINVISIBLEViewGONE);
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
