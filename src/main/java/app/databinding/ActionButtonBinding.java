/*
 * Holds the button, container layout and title text of an action-button layout, plus the
 * ClickableItemViewModel it shows, leaving setViewModel and the binding work to a concrete
 * subclass.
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

import app.account.ClickableItemViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ClickableItemViewModel mViewModel;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout layout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layout = layout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ClickableItemViewModel viewModel);
}
