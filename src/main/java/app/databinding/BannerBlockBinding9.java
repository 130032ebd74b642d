/*
 * Abstract data-binding base for a layout bound to a BannerBlock; it keeps the block for
 * subclasses and declares no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding9  extends ViewDataBinding {

  protected BannerBlock bannerBlock;

  protected BannerBlockBinding9(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
