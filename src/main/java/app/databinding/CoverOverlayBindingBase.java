/*
 * Abstract data binding base that exposes an overlay's views as public final fields: a close
 * button, a guideline, the overlay view and top, middle and bottom images. It also holds a
 * ConfirmViewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.ConfirmViewModel;

public abstract class CoverOverlayBindingBase extends ViewDataBinding {
  public final AppCompatImageView closeButton;

  public final Guideline guideline;

  public final View overlay;

  public final ImageView topImage;

  public final ImageView middleImage;

  public final ImageView bottomImage;

  protected ConfirmViewModel mViewModel;

  /**
   * Takes the views already found by the subclass and keeps them unchanged. The view model field
   * stays unset until a subclass assigns it.
   */
  protected CoverOverlayBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, Guideline guideline, View overlay, ImageView topImage,
      ImageView middleImage, ImageView bottomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.overlay = overlay;
    this.topImage = topImage;
    this.middleImage = middleImage;
    this.bottomImage = bottomImage;
  }
}
