/*
 * Base for article bindings. The constructor stores the image, title and description views it is
 * handed along with the usual binding arguments, and the abstract setArticle is the one entry
 * point for supplying the protected article model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Article;

public abstract class ArticleBinding3 extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleView;

  public final TextView descriptionView;

  protected Article article;

  protected ArticleBinding3(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, paramInt);
    this.imageView = paramImageView;
    this.titleView = paramTextView1;
    this.descriptionView = paramTextView2;
  }

  public abstract void setArticle(Article paramArticle);
}
