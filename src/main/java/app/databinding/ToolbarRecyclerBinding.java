/*
 * Abstract data binding base for a screen with an app bar and toolbar, a header image with an
 * overlay, title and subtitle texts, a progress bar and a `RecyclerView`. The constructor assigns
 * each view passed in to a public final field, so hosts reach the views directly. Subclasses bind
 * a protected `AuthorListViewModel` to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.AuthorListViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final ImageView headerImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout topContainer;
    public final ImageView overlayImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final View contentView;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    /**
     * Holds the view model for subclasses to read in their bindings; it is not assigned anywhere
     * in this class.
     */
    protected AuthorListViewModel viewModel;

    /**
     * The arguments arrive in the order the generated subclass supplies them and are stored one to
     * one in the matching fields.
     */
    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , ConstraintLayout contentLayout
            , ImageView headerImage
            , RecyclerView recyclerView
            , ConstraintLayout topContainer
            , ImageView overlayImage
            , TextView titleText
            , ProgressBar progressBar
            , View contentView
            , TextView subtitleText
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.topContainer = topContainer;
        this.overlayImage = overlayImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.contentView = contentView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

}
