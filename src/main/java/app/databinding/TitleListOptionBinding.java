/*
 * Base holder for a title list option row that keeps an icon, a linear container and a title text
 * as public final fields, plus the TitleListOption that subclasses bind through setOption.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.TitleListOption;

public abstract class TitleListOptionBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final LinearLayout container;

    public final TextView titleText;

    protected TitleListOption option;

    protected TitleListOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, LinearLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * Left to subclasses, which decide how the option reaches the three views.
     */
    public abstract void setOption(TitleListOption option);

}
