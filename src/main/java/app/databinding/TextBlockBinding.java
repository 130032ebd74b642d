/*
 * Abstract binding base for a text block view: it keeps an optional title bar binding and a
 * bindable TextBlock that a subclass sets and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.TextBlock;

public abstract class TextBlockBinding extends ViewDataBinding {
  @Nullable
  public final BlockLayoutBinding titleBar;

  @Bindable
  protected TextBlock mTextBlock;

  protected TextBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlockLayoutBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
