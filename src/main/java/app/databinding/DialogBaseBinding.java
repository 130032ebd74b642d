/*
 * Abstract binding that holds a dialog's title, message, footer and action button views, plus a
 * SessionViewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.SessionViewModel;

public abstract class DialogBaseBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView footerView;

  public final TextView messageView;

  public final TextView titleView;

  protected SessionViewModel viewModel;

  protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Button actionButton, TextView messageView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.messageView = messageView;
    this.footerView = footerView;
  }

  /**
   * Subclasses bind the given view model to the four views above.
   */
  public abstract void setViewModel(SessionViewModel viewModel);
}
