/*
 * Abstract base for a row binding that exposes a button, a layout and a title view and holds an
 * IconViewModel option in a protected field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.account.IconViewModel;

public abstract class TitleListItemBindingBase extends ViewDataBinding {
  public final android.widget.Button button;
  public final android.widget.LinearLayout layout;
  public final android.widget.TextView title;
  protected IconViewModel option;

  protected TitleListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                 android.widget.Button button,
                 android.widget.LinearLayout layout,
                 android.widget.TextView title
                 ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layout = layout;
    this.title = title;
  }
  /**
   * Each concrete subclass supplies how a new option is stored and applied.
   */
  public abstract void setOption(IconViewModel Option);

}
