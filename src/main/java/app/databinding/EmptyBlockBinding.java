/*
 * Abstract base for a binding that shows an EmptyBlock. It keeps the included BlockLayoutBinding
 * as messageView and holds the current block for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import fi.calvavex.lataamo.model.page.EmptyBlock;

public abstract class EmptyBlockBinding extends androidx.databinding.ViewDataBinding {
    public final BlockLayoutBinding messageView;
    protected EmptyBlock mBlock;

    protected EmptyBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlockLayoutBinding messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
    }
}
