/*
 * Base binding carrying only a bindable BannerItem field, with no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerItem;

public abstract class BannerBinding2 extends ViewDataBinding {
  @Bindable
  protected BannerItem mBannerItem;

  protected BannerBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


}
