/*
 * Abstract data-binding base that holds one BannerItem, banner, for a subclass to bind; it maps no
 * views itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerItem;

public abstract class BannerBaseBinding extends ViewDataBinding {
  protected BannerItem banner;

  protected BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
