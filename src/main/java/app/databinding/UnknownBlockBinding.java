/*
 * Minimal abstract binding holder for an UnknownBlock. It maps no views of its own and only keeps
 * a protected block field for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.UnknownBlock;

public abstract class UnknownBlockBinding extends ViewDataBinding {
    protected UnknownBlock block;

    protected UnknownBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
