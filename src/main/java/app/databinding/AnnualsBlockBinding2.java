/*
 * Abstract data-binding base for a layout bound to an AnnualsBlock. Subclasses pass in the
 * included title bar binding, which is kept as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AnnualsBlock;

public abstract class AnnualsBlockBinding2 extends ViewDataBinding {
  protected AnnualsBlock annualsBlock;

  public final BlockLayoutBinding titleBar;

  protected AnnualsBlockBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BlockLayoutBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

}
