/*
 * Abstract data binding base for a videos block layout: it keeps an included `BlockLayoutBinding`
 * as `bannerView` and a protected `VideosBlock` variable that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.VideosBlock;

public abstract class VideosBlockBinding extends ViewDataBinding {

    public final BlockLayoutBinding bannerView;
    protected VideosBlock block;

    protected VideosBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BlockLayoutBinding bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }

}
