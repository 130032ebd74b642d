/*
 * Abstract data-binding base that keeps an image button, a guideline, a background view and start,
 * middle and end images as final fields, each assigned once by the constructor. It also declares a
 * protected LogoutViewModel variable that nothing here assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.LogoutViewModel;

public abstract class OnboardingNotLoggedInEndBaseBinding extends ViewDataBinding {
  public final AppCompatImageView onboardingButton;

  public final Guideline guideline;

  public final View background;

  public final ImageView imageViewStart;

  public final ImageView imageViewMiddle;

  public final ImageView imageViewEnd;

  protected LogoutViewModel viewModel;

  /**
   * Each view argument is stored unchanged, so a field is null whenever the caller passes null for
   * it.
   */
  protected OnboardingNotLoggedInEndBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView onboardingButton, Guideline guideline,
      View background, ImageView imageViewStart, ImageView imageViewMiddle,
      ImageView imageViewEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingButton = onboardingButton;
    this.guideline = guideline;
    this.background = background;
    this.imageViewStart = imageViewStart;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewEnd = imageViewEnd;
  }
}
