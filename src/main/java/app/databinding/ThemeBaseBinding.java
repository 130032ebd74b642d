/*
 * Abstract binding that exposes an icon view and a title view, plus a protected Theme field that
 * subclasses can read and set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Theme;

public abstract class ThemeBaseBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView titleView;

  protected Theme theme;

  protected ThemeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }

 }
