/*
 * Abstract data-binding base for a title, a button and a list container bound to a
 * ConfirmViewModel. Each subclass must implement setViewModel to store the model and schedule its
 * own rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.ConfirmViewModel;

public abstract class BaseTitleListBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout container;

  public final TextView title;

  protected ConfirmViewModel viewModel;

  /**
   * The three views arrive already resolved by the subclass from its mapped view array.
   */
  protected BaseTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.title = title;
  }

  public abstract void setViewModel(ConfirmViewModel viewModel);
}
