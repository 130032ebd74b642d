/*
 * Base binding type for a banner layout: holds the image view and container LinearLayout passed in
 * by a concrete subclass, plus the BannerBlock that subclass binds; it has no setter or binding
 * logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout container;
    protected BannerBlock mBlock;

    protected BannerBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
    }
}
