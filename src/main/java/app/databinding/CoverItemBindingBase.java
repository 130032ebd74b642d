package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.interfaces.CoverListItem;

/**
 * Base for a cover list item with cover and background images and a progress bar. item and
 * isLoading are filled by the subclass setters.
 */
public abstract class CoverItemBindingBase extends ViewDataBinding {
  public final ImageView coverImage;

  public final ImageView backgroundImage;

  public final ProgressBar progressBar;

  protected CoverListItem item;

  protected boolean isLoading;

  protected CoverItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView backgroundImage, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.backgroundImage = backgroundImage;
    this.progressBar = progressBar;
  }

  public abstract void setLoading(boolean isLoading);

  public abstract void setCoverItem(CoverListItem coverItem);
}
