/*
 * Abstract data binding base for a banner block layout: it keeps the included block layout binding
 * as `content` and a protected `BannerBlock` variable that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.BannerBlock;

public abstract class BannerBlockBinding6 extends ViewDataBinding {

    public final BlockLayoutBinding content;
    protected BannerBlock bannerBlock;

    protected BannerBlockBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , BlockLayoutBinding content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

}
