package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.browse.AuthorStoriesViewModel;

/**
 * Base type for an item detail row: title, subtitle, icon and left and right containers.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    protected AuthorStoriesViewModel viewModel;

    /**
     * The parameter order differs from the field order, and views are stored exactly as passed.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, ImageView iconView, LinearLayout leftContainer
        , LinearLayout rightContainer, ConstraintLayout rootLayout, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }

    /**
     * Implemented by concrete subclasses; the protected field lets them read the model during
     * binding.
     */
    public abstract void setViewModel(@Nullable AuthorStoriesViewModel viewModel);

}
