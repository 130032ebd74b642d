/*
 * Abstract data binding base that holds an AnnualBlock for a subclass to bind. The constructor
 * only passes its arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AnnualBlock;

public abstract class AnnualBlockBindingBase extends ViewDataBinding {
  protected AnnualBlock mAnnualBlock;

  protected AnnualBlockBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
