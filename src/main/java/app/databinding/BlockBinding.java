/*
 * Declares the views and data holders for a block header with a title and a description text view;
 * subclasses bind a Block and a title string through the two abstract setters, and
 * CharactersBlockBinding3 reaches it through its blockHeader field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.Block;

public abstract class BlockBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    protected String mTitle;
    protected Block mBlock;
    @NonNull
    public final TextView titleView;


    protected BlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView description, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.titleView = titleView;
    }

    public abstract void setBlock(@Nullable Block block);

    public abstract void setTitle(@Nullable String title);
}
