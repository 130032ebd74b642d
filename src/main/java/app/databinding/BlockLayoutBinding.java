/*
 * Holds the views of a block layout: a relative root, a linear content container, and title and
 * subtitle text views, all passed in by a subclass constructor and exposed as final fields.
 * Subclasses implement setBlock to push a Block into these views, and the bound Block is kept in
 * mBlock.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.Block;

public abstract class BlockLayoutBinding extends ViewDataBinding {
    protected Block mBlock;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected BlockLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RelativeLayout rootLayout, LinearLayout contentLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setBlock(@Nullable Block block);
}
