/*
 * Abstract binding base holding one nested BlockBinding and an AuthorsBlock variable. The subclass
 * constructor hands in the nested binding, which is stored only after the ViewDataBinding
 * superclass is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.AuthorsBlock;

public abstract class AuthorsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final BlockBinding authorsHeader;

    // variables
    @Nullable
    protected AuthorsBlock authorsBlock;

    protected AuthorsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlockBinding authorsHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorsHeader = authorsHeader;
    }
}
