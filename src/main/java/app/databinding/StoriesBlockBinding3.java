/*
 * Abstract data binding base for a stories block layout: it keeps an included header
 * `BlockBinding` and an included footer `BlockLayoutBinding`, plus a protected `StoriesBlock`
 * variable that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.StoriesBlock;

public abstract class StoriesBlockBinding3 extends ViewDataBinding {

    public final BlockBinding headerView;
    public final BlockLayoutBinding footerView;
    protected StoriesBlock storiesBlock;

    protected StoriesBlockBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , BlockBinding headerView
            , BlockLayoutBinding footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.footerView = footerView;
    }

}
