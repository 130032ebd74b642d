/*
 * Base type for a characters block binding: it holds the included titlebar binding, fixed at
 * construction, and a protected block field that subclasses use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import fi.calvavex.lataamo.model.page.CharactersBlock;

public abstract class CharactersBlockBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final BlockLayoutBinding mTitlebar;
    protected CharactersBlock mBlock;
    protected CharactersBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockLayoutBinding Titlebar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitlebar = Titlebar;
    }
}
