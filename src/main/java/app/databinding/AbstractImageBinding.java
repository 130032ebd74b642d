/*
 * Abstract base binding that exposes one ImageView and holds two bound variables, an int index and
 * a Character, for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    protected AbstractImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    // views
    public final ImageView image;
    // variables
    protected int mIndex;
    protected fi.calvavex.lataamo.model.Character mCharacter;

}
