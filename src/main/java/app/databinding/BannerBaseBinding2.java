/*
 * Abstract base binding for a banner layout. It keeps the ConstraintLayout and the banner
 * ImageView as public final fields and holds a protected BannerBlock for subclasses to set and
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout root;

     public final ImageView bannerImage;

    protected BannerBlock banner;

    protected BannerBaseBinding2(Object component, View root, int index, ConstraintLayout constraintLayout,
                                 ImageView image) {
        super(component, root, index);

        this.root = constraintLayout;
        this.bannerImage = image;


    }



}
