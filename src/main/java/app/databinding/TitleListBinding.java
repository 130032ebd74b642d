/*
 * Binds a ButtonViewModel to a button container. Two ClickHandlers forward clicks to the model's
 * primary and secondary handlers, and buttonTitle is hidden while the model's loading LiveData
 * holds true. setViewModel, a loading change or invalidateAll sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then clears the bits, re-registers the loading LiveData of
 * the current model and updates visibility. The listeners are attached only on the
 * full-invalidation pass that the constructor starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.account.ButtonViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class TitleListBinding extends ButtonContainerBinding implements
    ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeBindings = null;

  /**
   * Slots 3 (title) and 4 (list) are found by view id, while slots 0 to 2 are found by binding
   * tag.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final View.OnClickListener secondaryClickListener;

  @NonNull
  private final View.OnClickListener primaryClickListener;

  /**
   * Bits are 0x1 loading LiveData, 0x2 view model and 0x4 full invalidation. 0x8 and 0x10 are set
   * only on the local copy in executeBindings. Access is under synchronized(this).
   */
  private long dirtyFlags = -1L;

  static {
    viewIdMap.put(com.urbanairship.R.id.title, 3);
    viewIdMap.put(R.id.list, 4);
  }

  public TitleListBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeBindings, viewIdMap));
  }

  /**
   * Only fieldId 0, a change to the whole LiveData, marks bit 0x1. Since only slot 0 is ever
   * registered, onFieldChange has a single case.
   */
  private boolean onLoadingChanged(LiveData<Boolean> liveData0,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
      return onLoadingChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object value) {
    boolean variableSet = true;
    // 30 is the id setViewModel notifies; any other id returns false.
    if (30 == variableId) {
      setViewModel((ButtonViewModel) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable final ButtonViewModel viewModel) {
    this.mVm = viewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass fetch and observe the new model's loading LiveData.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {

    // Id 1 comes from buttonAction and id 2 from buttonTitle. With no view model, a click does
    // nothing.
    switch(sourceId) {
      case 1: {
        final ButtonViewModel javaLangObjectNull = mVm;
        final boolean viewModelButtonViewModelDatabindingNull = (javaLangObjectNull != null);
        if (viewModelButtonViewModelDatabindingNull) {
          javaLangObjectNull.onPrimaryClick();
        }
        break;
      }
      case 2: {
        final ButtonViewModel javaLangObjectNull_1 = mVm;
        final boolean viewModelButtonViewModelDatabindingNull_1 = (javaLangObjectNull_1 != null);
        if (viewModelButtonViewModelDatabindingNull_1) {
          javaLangObjectNull_1.onSecondaryClick();
        }
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so a change during the pass triggers another
    // rebind.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ButtonViewModel viewModel = this.mVm;
    int titleTextVisibility = 0;
    // 0x7 means any source changed. A null model, null LiveData or null value unboxes to false and
    // leaves the title VISIBLE (0), while true gives 8, View.GONE.
    final long dirtyResolverFlag = dirtyFlags & 0x7L;
    if (dirtyResolverFlag != 0) {
      LiveData<Boolean> loadingLiveData = null;
      if (viewModel != null) {
        loadingLiveData = viewModel.getLoading();
      }
      // Registering slot 0 with the current model's LiveData moves the observer when the model is
      // replaced; a null clears the registration.
      updateLiveDataRegistration(0, loadingLiveData);
      boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
      if (dirtyResolverFlag != 0) {
        dirtyFlags |= loading ? 0x10L : 0x8L;
      }
      // The title is hidden while loading
      if (loading) {
        titleTextVisibility = 8;
      }
    }

    // These are set only on full invalidation: the primary listener goes on buttonAction and the
    // secondary on buttonTitle.
    if ((dirtyFlags & 0x4L) != 0) {
      buttonAction.setOnClickListener(primaryClickListener);
      buttonTitle.setOnClickListener(secondaryClickListener);
    }

    if ((dirtyFlags & 0x7L) != 0) {
      buttonTitle.setVisibility(titleTextVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns the mask rather than ORing into it; 0x4 lies within 0x7, so the next pass
      // redoes both visibility and listeners.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  private TitleListBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 0, the root layout, is kept here and slots 1 to 4 go to the superclass. There is one
    // observed local slot.
    super(bindingComponent, root, 1
        , (Button) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        );
    this.buttonAction.setTag(null);
    this.buttonTitle.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // These ids must match onClick: 2 secondary, 1 primary.
    this.secondaryClickListener = new ClickHandler(this, 2);
    this.primaryClickListener = new ClickHandler(this, 1);
    // Schedules the first bind, which attaches the listeners.
    invalidateAll();
  }
}
