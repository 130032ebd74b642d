/*
 * Abstract binding base for a button row with a title, a message and an action button. It holds
 * the bindable ButtonViewModel and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.ButtonViewModel;

public abstract class ButtonContainerBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonMessage;

  @NonNull
  public final TextView buttonTitle;

  @Bindable
  protected ButtonViewModel mVm;

  /**
   * The parameter order (action, title, container, message) differs from the field order, so a
   * subclass must pass its views in this order.
   */
  protected ButtonContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, TextView buttonTitle, LinearLayout buttonContainer,
      TextView buttonMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.buttonTitle = buttonTitle;
    this.buttonContainer = buttonContainer;
    this.buttonMessage = buttonMessage;
  }

  public abstract void setViewModel(@Nullable ButtonViewModel viewModel);
}
