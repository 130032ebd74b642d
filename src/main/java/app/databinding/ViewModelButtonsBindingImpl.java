/*
 * Binds an OnboardingViewModel to two text views inside a linear layout and turns them into links.
 * Each view gets a listener with a source id, and onClick reads the current view model and calls
 * onPrivacyPolicy or onTermsOfUse. The listeners are attached only on a full invalidation. Setting
 * the view model raises a bit that no view reads, because clicks look the model up when they
 * happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.OnboardingViewModel;
import app.callback.ClickHandler;

public class ViewModelButtonsBindingImpl extends ViewModelBindingBase implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // listeners
  private final View.OnClickListener cancelListener;

  private final View.OnClickListener okListener;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ViewModelButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Both tables are null, so all three slots come from binding tags: 0 is the container, 1 the
    // description, 2 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewModelButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[0]);
    this.titleView.setTag(null);
    this.descriptionView.setTag(null);
    this.buttonContainer.setTag(null);
    setRootTag(root);
    // listeners
    this.cancelListener = new ClickHandler(this, 1);
    this.okListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 comes only from invalidateAll. The title gets the ok listener, so tapping it calls
    // onPrivacyPolicy. The description gets the cancel listener and calls onTermsOfUse.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleView.setOnClickListener(okListener);
      this.descriptionView.setOnClickListener(cancelListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit executeBindings tests, so this makes the first pass attach both
      // listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (30 == variableId) {
      setViewModel((OnboardingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OnboardingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // executeBindings never tests 0x1. It only marks the binding as pending until the next pass
      // clears it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Any id other than 1 or 2 does nothing.
    switch(sourceId) {
      case 1: {
        // viewModel
        OnboardingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives while no view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onTermsOfUse();
        }
        break;
      }
      case 2: {
        // viewModel
        OnboardingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onPrivacyPolicy();
        }
        break;
      }
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
