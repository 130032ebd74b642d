/*
 * Base binding that exposes an included block binding as themesLayout, together with a protected
 * ThemesBlock slot. No setter is declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.ThemesBlock;

public abstract class ThemesBlockBinding3 extends ViewDataBinding {
  public final BlockBinding themesLayout;

  protected ThemesBlock themesBlock;

  protected ThemesBlockBinding3(Object paramObject, View paramView, int paramInt, BlockBinding paramBlockTitleBarBinding) {
    super(paramObject, paramView, paramInt);
    this.themesLayout = paramBlockTitleBarBinding;
  }
}
