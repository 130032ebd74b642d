/*
 * Binds the not-logged-in onboarding screen: an icon click goes to the IconViewModel, and the same
 * view model is passed on to an included end-container binding. The parent keeps that child in
 * step by forwarding the lifecycle owner and invalidating it together with itself. It also counts
 * the child's pending work in hasPendingBindings and runs the child's bindings at the end of each
 * executeBindings. Dirty bit 0x1 marks a new view model and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.IconViewModel;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.R;

public class OnboardingNotLoggedInBinding extends IconGuidelineBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

  private static final SparseIntArray viewIdMap;

  static {
    // The included layout lives inside view 0 and its binding is placed in slot 2 of the mapped
    // array, while slots 3 to 7 come from the id map below.
    includes.setIncludes(0, new String[] { "onboarding_not_logged_in_end_fragment_container" }, new int[] { 2 }, new int[] { R.layout.onboarding_not_logged_in_end_fragment_container });
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.guideline_half, 3);
    viewIdMap.put(R.id.top_bg, 4);
    viewIdMap.put(R.id.header_image_container, 5);
    viewIdMap.put(R.id.image_bg, 6);
    viewIdMap.put(com.urbanairship.R.id.image, 7);
  }

  private final ConstraintLayout rootLayout;

  private final TitleListItemBindingBase endContainer;

  private final View.OnClickListener clickListener;

  private long dirtyFlags = -1L;

  public OnboardingNotLoggedInBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 8, includes, viewIdMap));
  }

  private OnboardingNotLoggedInBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slots reach the superclass out of numeric order: 1 icon, 3 guideline, 5 header container, 7
    // image, 6 image background, 4 top background.
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageView)paramArrayOfObject[1], (Guideline)paramArrayOfObject[3], (View)paramArrayOfObject[5], (ImageView)paramArrayOfObject[7], (ImageView)paramArrayOfObject[6], (ImageView)paramArrayOfObject[4]);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.endContainer = (TitleListItemBindingBase)paramArrayOfObject[2];
    // Makes the included binding a child of this one, so a rebind the child requests is routed
    // through this binding.
    setContainedBinding(this.endContainer);
    setRootTag(paramView);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (30 == paramInt) {
      setViewModel((IconViewModel)paramObject);
      return bool;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Forwarding keeps the child's LiveData observers on the same owner as the parent's.
    this.endContainer.setLifecycleOwner(paramLifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  public void setViewModel(IconViewModel paramIconViewModel) {
    this.viewModel = paramIconViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void onClick(int paramInt, View paramView) {
    boolean bool = false;
    IconViewModel iconViewModel = this.viewModel;
    if (iconViewModel != null)
      bool = true;
    if (!bool)
      return;
    iconViewModel.onIconClick();
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    IconViewModel iconViewModel = this.viewModel;
    // Bit 0x1 or 0x2 pushes the current view model, which may be null, into the child through
    // setOption. The click listener needs only 0x2 because onClick reads the model when tapped.
    long l1 = 0x3L & l;
    if ((l & 0x2L) != 0L) {
      this.iconView.setOnClickListener(this.clickListener);
    }
    if (l1 != 0L) {
      this.endContainer.setOption(iconViewModel);
    }
    // Runs the child's pending bindings in this same pass, after its option has been set.
    executeBindingsOn(this.endContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
    }
    // The child is checked outside the lock, only after this binding's own flags are found clean.
    if (this.endContainer.hasPendingBindings()) {
      return true;
    } else
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.endContainer.invalidateAll();
    requestRebind();
  }
}
