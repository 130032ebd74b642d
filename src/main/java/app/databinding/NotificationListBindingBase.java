/*
 * Abstract data binding base that exposes the views of a notification list layout as public final
 * fields: the notification image, message and buttons, a progress bar, a list and a root layout.
 * It also holds a FrontPageViewModel for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.calvavex.lataamo.ui.util.CircleImageView;
import app.frontpage.FrontPageViewModel;

public abstract class NotificationListBindingBase extends ViewDataBinding {
  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView cancelView;

  public final CircleImageView circleImage;

  public final TextView messageView;

  public final TextView okView;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  protected FrontPageViewModel mVm;

  /**
   * Parameters are positional, so the subclass's super call must pass its cast slots in exactly
   * this order for each field to receive the intended view.
   */
  protected NotificationListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ProgressBar progressBar, TextView cancelView,
      CircleImageView circleImage, TextView messageView, TextView okView,
      RecyclerView recyclerView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.cancelView = cancelView;
    this.circleImage = circleImage;
    this.messageView = messageView;
    this.okView = okView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
