/*
 * Keeps a nested BlockBinding as its header and a protected CharactersBlock holder for subclasses;
 * it declares no setters and no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.CharactersBlock;

public abstract class CharactersBlockBinding3 extends ViewDataBinding {
    protected CharactersBlock mCharactersBlock;
    @NonNull
    public final BlockBinding blockHeader;

    protected CharactersBlockBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 BlockBinding blockHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockHeader = blockHeader;
    }

}
