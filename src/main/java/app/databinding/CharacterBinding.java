/*
 * Abstract binding holder for a character item with an image view and a name view. It also keeps
 * protected character and position fields for a concrete subclass to bind. The constructor only
 * forwards the root and field count and keeps the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CharacterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView nameView;

    protected fi.calvavex.lataamo.model.Character character;
    protected int position;

    protected CharacterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
    }

}
