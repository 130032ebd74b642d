/*
 * Base binding for a title list entry with an icon, a container layout and a title text. The
 * constructor stores the three views, and the abstract setTitleListOption is the entry point for
 * the protected titleListOption model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.TitleListOption;

public abstract class TitleListBinding2 extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final LinearLayout container;

  public final TextView titleView;

  protected TitleListOption titleListOption;

  protected TitleListBinding2(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, LinearLayout paramLinearLayout, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.iconView = paramAppCompatImageView;
    this.container = paramLinearLayout;
    this.titleView = paramTextView;
  }

  public abstract void setTitleListOption(TitleListOption paramTitleListOption);
}
