/*
 * Abstract binding holder for an author row. It keeps final references to an avatar frame, an
 * avatar image, a name view and a role view, which a concrete subclass constructor hands in. It
 * also keeps a protected Author field that subclasses fill and bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Author;

public abstract class AuthorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView avatarImage ;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView roleView;
    protected Author author;


    protected AuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout avatarFrame, ImageView avatarImage
        , TextView nameView, TextView roleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarFrame = avatarFrame;
        this.avatarImage= avatarImage;
        this.nameView = nameView;
        this.roleView = roleView;
    }

}
