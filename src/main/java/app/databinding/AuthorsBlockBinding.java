/*
 * Holds an included BlockLayoutBinding and a protected AuthorsBlock variable for a subclass to
 * bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AuthorsBlock;

public abstract class AuthorsBlockBinding extends ViewDataBinding {

    // views
    public final BlockLayoutBinding blockLayout;
    // variables
    protected AuthorsBlock mAuthors;

    /**
     * blockLayout is stored exactly as passed in.
     */
    protected AuthorsBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockLayoutBinding blockLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockLayout = blockLayout;
    }
}
