/*
 * Abstract base binding for a layout with one image view, passed in by a subclass constructor,
 * plus a protected annual field that subclasses fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Annual;

public abstract class AnnualImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    protected Annual annual;

    protected AnnualImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
