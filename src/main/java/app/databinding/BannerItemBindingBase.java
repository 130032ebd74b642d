/*
 * Abstract data binding base that keeps the layout's banner image and text views as public final
 * fields, plus a BannerItem that a subclass fills and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerItem;

public abstract class BannerItemBindingBase extends ViewDataBinding {
  public final ImageView bannerImage;

  public final TextView bannerText;

  protected BannerItem mBannerItem;

  /**
   * The two views arrive already found by the subclass and are stored unchanged for callers.
   */
  protected BannerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, TextView bannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerText = bannerText;
  }
}
