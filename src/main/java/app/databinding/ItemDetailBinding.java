/*
 * Holds the views of an item detail header and an AuthorStoriesViewModel field. A concrete
 * subclass implements setViewModel, and this base class only assigns the views it is given.
 */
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
 * Base type for an item detail header: name, description with its gradient, and show more / show less.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView descriptionGradient;
    @NonNull
    public final LinearLayout showLessButton;
    @NonNull
    public final LinearLayout showMoreButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView descriptionView;
    protected AuthorStoriesViewModel viewModel;

    /**
     * Arguments start with the description view and end with the name view, unlike the field
     * order. Both are TextViews, so passing them swapped still compiles but assigns each view to
     * the wrong field.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionView, ImageView descriptionGradient, LinearLayout showLessButton
        , LinearLayout showMoreButton, ConstraintLayout rootLayout, TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.descriptionGradient = descriptionGradient;
        this.showLessButton = showLessButton;
        this.showMoreButton = showMoreButton;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

    /**
     * Declaring it abstract here lets code that holds only the base type set the model on any
     * concrete layout.
     */
    public abstract void setViewModel(@Nullable AuthorStoriesViewModel viewModel);

}
