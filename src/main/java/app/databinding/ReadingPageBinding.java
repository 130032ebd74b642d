/*
 * Binds a reading page built from a coordinator layout, an included bottom navigation layout, an
 * app bar with a toolbar, a recycler and a progress bar. Two variables feed it: setReadingState
 * stores a BottomBarActivity that is later passed to toolbarLayout.setModel, and setIssueState
 * stores a DownloadsViewModel whose loading LiveData drives the progress bar's visibility. Setters
 * and LiveData callbacks only set dirty bits and request a rebind. executeBindings consumes those
 * bits and then runs toolbarLayout's pending work in the same pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ReadingPageBinding extends ActivityListBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    // The bottom_navigation layout is included inside the ConstraintLayout at index 1 and takes
    // binding slot 3.
    sIncludes.setIncludes(1, 
      new String[] {"bottom_navigation"},
      new int[] {3},
      new int[] {fi.calvavex.lataamo.R.layout.bottom_navigation});
    sViewsWithIds = new android.util.SparseIntArray();
    // Views found by id fill slots 4 to 6, giving seven slots in all together with the root
    // coordinator (0), the ConstraintLayout (1) and the progress bar (2).
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.page_container_appbar, 4);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.page_container_toolbar, 5);
    sViewsWithIds.put(fi.calvavex.lataamo.R.id.page_recycler, 6);
  }
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
  @androidx.annotation.NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  public ReadingPageBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ReadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved: 0 for the bottom navigation binding and 1 for the loading
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ProgressBar) bindings[2]
        , (BottomNavigationBinding) bindings[3]
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.progressBar.setTag(null);
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.constraintRoot.setTag(null);
    setContainedBinding(this.toolbarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x10 alone is enough because both masks in executeBindings include it;
        // toolbarLayout is invalidated separately because it keeps its own flags.
        mDirtyFlags = 0x10L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in toolbarLayout counts too, since executeBindings ends by running it.
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // toolbarLayout needs the same owner for its own LiveData observers.
      this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeBottomNavigation((BottomNavigationBinding) object, fieldId);
        case 1 :
            return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomNavigation(BottomNavigationBinding BottomNavigation, int fieldId) {
    // Only field id 0 marks a change; any other id schedules no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 sets the BottomBarActivity and id 30 sets the DownloadsViewModel; any other id returns
    // false.
    if (1 == variableId) {
      setReadingState((app.reader.BottomBarActivity) variable);
    }
    else if (30 == variableId) {
      setIssueState((app.downloads.DownloadsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setReadingState(@androidx.annotation.Nullable app.reader.BottomBarActivity ReadingState) {
    this.mainViewModel = ReadingState;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  public void setIssueState(@androidx.annotation.Nullable app.downloads.DownloadsViewModel IssueState) {
    // The view model itself is not observed; its loading LiveData is registered in
    // executeBindings.
    this.detailViewModel = IssueState;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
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
    // localize variables for thread safety
    // mainViewModel
    app.reader.BottomBarActivity mainViewModel = this.mainViewModel;
    // detailViewModel
    app.downloads.DownloadsViewModel detailViewModel = this.detailViewModel;
    // progressBar visibility
    int detailViewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> detailViewModelLoadingGetValueBoolean = null;
    java.lang.Boolean detailViewModelLoadingGetValueBooleanFalse = null;
    boolean detailViewModelLoadingGetValueBooleanFalseBoolean = false;

    // 0x1a is 0x2|0x8|0x10, so loading is reread when its LiveData fires, when the detail view
    // model is replaced, or on a full rebind. For example, setIssueState sets 0x8: that passes
    // here but fails 0x14, so the toolbar model is left alone.
    if ((dirtyFlags & 0x1aL) != 0) {
        // read detailViewModel.loading
        detailViewModelLoadingGetValueBoolean = (detailViewModel != null) ? detailViewModel.getLoading() : null;
        // Moves the observer to the current loading LiveData, or drops it when detailViewModel is
        // null.
        updateLiveDataRegistration(1, detailViewModelLoadingGetValueBoolean);


        // read detailViewModel.loading.getValue()
        detailViewModelLoadingGetValueBooleanFalse = (detailViewModelLoadingGetValueBoolean != null) ? detailViewModelLoadingGetValueBoolean.getValue() : null;
        // if (detailViewModel.loading.getValue())
        detailViewModelLoadingGetValueBooleanFalseBoolean = ViewDataBinding.safeUnbox(detailViewModelLoadingGetValueBooleanFalse);
        // A null view model, LiveData or value unboxes to false, so the progress bar becomes GONE.
        if((dirtyFlags & 0x1aL) != 0) {
            if(detailViewModelLoadingGetValueBooleanFalseBoolean) {
                    // These higher bits only record the branch taken in the local flag copy and
                    // never reach mDirtyFlags.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // visibility (detailViewModel.loading.getValue(), ProgressBar.VISIBLE, ProgressBar.GONE)
        detailViewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE = detailViewModelLoadingGetValueBooleanFalseBoolean ? android.widget.ProgressBar.VISIBLE : android.widget.ProgressBar.GONE;
    }


    if ((dirtyFlags & 0x1aL) != 0) {
        this.progressBar.setVisibility(detailViewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE);
    }
    // 0x14 is 0x4|0x10, so the model reaches toolbarLayout only after setReadingState has run or
    // on a full rebind; the bottom navigation bit 0x1 is in neither mask.
    if ((dirtyFlags & 0x14L) != 0) {
        // mainViewModel
        toolbarLayout.setModel(mainViewModel);
    }
    // Runs toolbarLayout's pending bindings now, keeping it in step with this layout.
    ViewDataBinding.executeBindingsOn(toolbarLayout);
  }
  // dirty flag: 0x1 bottom navigation, 0x2 loading, 0x4 main view model, 0x8 detail view model, 0x10 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
