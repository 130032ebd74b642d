/*
 * Abstract binding base that keeps an included BlockLayoutBinding as its header and a ThemesBlock
 * field for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.ThemesBlock;

public abstract class ThemesBlockBinding extends ViewDataBinding {
  public final BlockLayoutBinding header;
  protected ThemesBlock block;

  protected ThemesBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BlockLayoutBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

}
