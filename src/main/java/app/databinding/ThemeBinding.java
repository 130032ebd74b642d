/*
 * Holds an image view and two text views for a Theme item, with mTheme kept for a subclass that
 * binds it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Theme;

public abstract class ThemeBinding extends ViewDataBinding {

    // views
    public final ImageView themeImage;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    protected Theme mTheme;

    /**
     * Each view is stored exactly as the subclass passes it.
     */
    protected ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView themeImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.themeImage = themeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
