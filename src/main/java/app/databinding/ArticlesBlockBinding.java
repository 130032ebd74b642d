/*
 * Abstract data binding base for an articles block view: it keeps an optional title bar binding
 * and a bindable ArticlesBlock that a subclass sets and binds to its views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.ArticlesBlock;

public abstract class ArticlesBlockBinding extends ViewDataBinding {
  @Nullable
  public final BlockLayoutBinding titleBar;

  @Bindable
  protected ArticlesBlock mArticlesBlock;

  protected ArticlesBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlockLayoutBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
