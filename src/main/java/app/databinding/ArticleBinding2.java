/*
 * Abstract binding base that keeps an Article for subclasses and hands its construction arguments
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Article;

public abstract class ArticleBinding2 extends ViewDataBinding {
  protected Article article;

  protected ArticleBinding2(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
