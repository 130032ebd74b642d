/*
 * Gives callers typed access to the card's views after inflation, and fixes the setViewModel
 * contract that each concrete binding of this layout must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.AccountModel;

/**
 * Abstract binding for a title, a subtitle and an action button. A subclass binds viewModel.
 */
public abstract class SimpleActionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected AccountModel viewModel;

  /**
   * Stores each view in the field of the same name; the subclass supplies the views from its own
   * binding array.
   */
  protected SimpleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, TextView textSubtitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable AccountModel viewModel);
}
