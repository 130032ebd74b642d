/*
 * Base holder for a banner layout that keeps the constraint layout and its image view, received
 * through the constructor, plus the BannerBlock that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding4 extends ViewDataBinding {
    public final ConstraintLayout bannerLayout;
    public final ImageView bannerImage;

    /**
     * Left for subclasses to assign and read when they bind; this class never touches it.
     */
    protected BannerBlock block;

    protected BannerBlockBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bannerLayout, ImageView bannerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
    }
}
