/*
 * Abstract binding for a cover list item. It holds cover and background image views and a progress
 * bar, and keeps the bound item, selected and visible state for subclasses. Concrete bindings
 * implement the three setters that push in an item, a loading state and a high-resolution choice.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.interfaces.CoverListItem;

public abstract class CoverItemBaseBinding extends ViewDataBinding {
    public final ImageView coverImage;

    public final ImageView backgroundImage;

    public final ProgressBar progressBar;

    protected CoverListItem coverListItem;

    protected boolean selected;

    protected boolean visible;

    protected CoverItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView coverImage, ImageView backgroundImage, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.backgroundImage = backgroundImage;
        this.progressBar = progressBar;
    }

    public abstract void setCoverListItem(CoverListItem item);
    public abstract void setLoading(boolean loading);
    public abstract void setHighRes(boolean highRes);

}
