/*
 * Binds a PageViewModel's loading LiveData to the visibility of a progress bar and a RecyclerView,
 * so that one or the other is shown. setPlayerState stores the view model in the inherited
 * viewModel field and marks it dirty. The LiveData is observed as local field 0, so each new value
 * also marks a rebind. executeBindings derives both visibilities from one unboxed boolean and
 * applies them together.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayerBinding extends ProgressRecyclerBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  public PlayerBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // There are three bound views: slot 0 is the ConstraintLayout root, slot 1 the RecyclerView
    // and slot 2 the ProgressBar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.progressBar.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any of the three low bits triggers the same full recomputation, so setting 0x4 alone is
        // enough.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only field id 0 marks loading dirty; any other id schedules no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Id 30 is the only variable this layout accepts; any other id returns false, so the caller
    // knows the variable was not set.
    if (30 == variableId) {
      setPlayerState((app.browse2.PageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setPlayerState(@androidx.annotation.Nullable app.browse2.PageViewModel PlayerState) {
    // The view model is not itself observed; its loading LiveData is registered during
    // executeBindings.
    this.viewModel = PlayerState;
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
        // The flags are copied and cleared under the lock, so a change arriving mid-bind sets bits
        // for the next pass.
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // progressBar visibility
    int viewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE = 0;
    int viewModelLoadingGetValueBooleanFalseRecyclerViewINVISIBLERecyclerViewVISIBLE = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingGetValueBoolean = null;
    java.lang.Boolean viewModelLoadingGetValueBooleanFalse = null;
    // viewModel.loading.getValue()
    boolean viewModelLoadingGetValueBooleanFalseBoolean = false;
    // viewModel
    app.browse2.PageViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {


        // This nested check repeats the outer mask, so both checks pass under the same conditions.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingGetValueBoolean = viewModel.getLoading();
                    }
                    // Moves the observer to the current loading LiveData, or drops it when
                    // viewModel is null.
                    updateLiveDataRegistration(0, viewModelLoadingGetValueBoolean);


                    if (viewModelLoadingGetValueBoolean != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValueBooleanFalse = viewModelLoadingGetValueBoolean.getValue();
                    }
                // read viewModel.loading.getValue()
                viewModelLoadingGetValueBooleanFalseBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValueBooleanFalse);
            // A null view model, a null LiveData or a null value all unbox to false, which gives
            // the not-loading visibilities.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValueBooleanFalseBoolean) {
                        // These higher bits only record the branch taken in the local copy of the
                        // flags; mDirtyFlags is not affected.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGetValueBooleanFalseBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // visibility (viewModel.loading.getValue(), ProgressBar.VISIBLE, ProgressBar.GONE)
            viewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE = viewModelLoadingGetValueBooleanFalseBoolean ? android.widget.ProgressBar.VISIBLE : android.widget.ProgressBar.GONE;
            // visibility (viewModel.loading.getValue(), RecyclerView.INVISIBLE, RecyclerView.VISIBLE)
            viewModelLoadingGetValueBooleanFalseRecyclerViewINVISIBLERecyclerViewVISIBLE = viewModelLoadingGetValueBooleanFalseBoolean ? androidx.recyclerview.widget.RecyclerView.INVISIBLE : androidx.recyclerview.widget.RecyclerView.VISIBLE;
        }
    }
    // Worked case: loading true gives ProgressBar VISIBLE and RecyclerView INVISIBLE, so the list
    // keeps its layout space; false or null gives ProgressBar GONE and RecyclerView VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {
        this.progressBar.setVisibility(viewModelLoadingGetValueBooleanFalseProgressBarVISIBLEProgressBarGONE);
        this.recyclerView.setVisibility(viewModelLoadingGetValueBooleanFalseRecyclerViewINVISIBLERecyclerViewVISIBLE);
    }
  }
  // dirty flag: 0x1 viewModel.loading, 0x2 viewModel, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
