/*
 * Binds the no-valid-order paywall screen to a LogoutViewModel. A click on the onboarding button
 * calls fireRetryEvent on it, and the model is forwarded to an included DialogButtonsBinding. The
 * parent treats the included binding as a child: it forwards the lifecycle owner, invalidates it
 * alongside itself, reports its pending bindings and executes them right after handing it the
 * model. Bit 0x1 marks a new view model and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.LogoutViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class PaywallNoValidOrderBinding extends OnboardingNotLoggedInEndBaseBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray viewIdMap;

  static {
    // The button row is included inside view 1, the content layout, and its binding occupies slot
    // 3, while slots 4 to 7 are found by id.
    includes.setIncludes(1, new String[] { "paywall_no_valid_order_fragment_container" }, new int[] { 3 }, new int[] { R.layout.paywall_no_valid_order_fragment_container });
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.top_bg, 4);
    viewIdMap.put(R.id.header_image_container, 5);
    viewIdMap.put(R.id.top_bg_over, 6);
    viewIdMap.put(com.urbanairship.R.id.image, 7);
  }

  private final ScrollView scrollView;

  private final ConstraintLayout contentLayout;

  private final DialogButtonsBinding dialogButtons;

  private final View.OnClickListener clickListener;

  private long dirtyFlags = -1L;

  public PaywallNoValidOrderBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 8, includes, viewIdMap));
  }

  private PaywallNoValidOrderBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 2 is the onboarding button, and the second view argument of the superclass is passed as
    // null. The rest go in the order 5 header container, 7 image, 4 top background, 6 top
    // background overlay.
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageView)paramArrayOfObject[2], null, (View)paramArrayOfObject[5], (ImageView)paramArrayOfObject[7], (ImageView)paramArrayOfObject[4], (ImageView)paramArrayOfObject[6]);
    this.onboardingButton.setTag(null);
    this.scrollView = (ScrollView)paramArrayOfObject[0];
    this.scrollView.setTag(null);
    this.contentLayout = (ConstraintLayout)paramArrayOfObject[1];
    this.contentLayout.setTag(null);
    this.dialogButtons = (DialogButtonsBinding)paramArrayOfObject[3];
    setContainedBinding(this.dialogButtons);
    setRootTag(paramView);
    // onClick never looks at this id and fires the retry event whenever a model is set.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (30 == paramInt) {
      setViewModel((LogoutViewModel)paramObject);
      return bool;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.dialogButtons.setLifecycleOwner(paramLifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  public void setViewModel(LogoutViewModel paramLogoutViewModel) {
    this.viewModel = paramLogoutViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void onClick(int paramInt, View paramView) {
    boolean bool = false;
    LogoutViewModel logoutViewModel = this.viewModel;
    if (logoutViewModel != null)
      bool = true;
    if (!bool)
      return;
    logoutViewModel.fireRetryEvent();
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LogoutViewModel logoutViewModel = this.viewModel;
    long l1 = 0x3L & l;
    if ((l & 0x2L) != 0L) {
      this.onboardingButton.setOnClickListener(this.clickListener);
    }
    // A new model or a full invalidation passes the model, possibly null, to the button row. The
    // onboarding button's listener above is attached only on full invalidation, since onClick
    // reads the model when tapped.
    if (l1 != 0L) {
      this.dialogButtons.setViewModel(logoutViewModel);
    }
    // Runs the button row's pending bindings in the same pass, after it has received the model.
    executeBindingsOn(this.dialogButtons);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
    }
    if (this.dialogButtons.hasPendingBindings()) {
      return true;
    } else
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    // Invalidating the child too means both bindings are fully rebound after this call.
    this.dialogButtons.invalidateAll();
    requestRebind();
  }
}
