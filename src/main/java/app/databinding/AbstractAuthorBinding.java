/*
 * Keeps the avatar image and name text views of an author layout in public final fields set once
 * at construction. It also holds a protected Author field, which a subclass fills through
 * setAuthor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Author;

public  abstract class AbstractAuthorBinding extends ViewDataBinding {
    protected Author mAuthor;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;


    protected AbstractAuthorBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView avatarImage
        , TextView nameText
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    /**
     * Each concrete binding decides how the given Author, possibly null, reaches the avatar and
     * name views.
     */
    public abstract void setAuthor(Author author);
}
