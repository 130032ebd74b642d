/*
 * Abstract data-binding base for a banner layout. It exposes the root constraint layout and the
 * banner image view to callers, and keeps the banner block for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding8 extends ViewDataBinding {
    public final ConstraintLayout root;

    public final ImageView bannerImage;

    protected BannerBlock mBlock;

    /**
     * The binding component, root view and observable field count go to ViewDataBinding before the
     * two views are stored.
     */
    protected BannerBlockBinding8(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout root, ImageView bannerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.bannerImage = bannerImage;
    }
}
