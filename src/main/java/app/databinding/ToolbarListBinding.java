/*
 * Abstract binding base for a list screen bound to a CharacterStoriesViewModel held in viewModel.
 * The constructor stores fifteen views and one nested ItemBaseBinding2 once the ViewDataBinding
 * superclass is set up; a subclass supplies them and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import characters.browse.CharacterStoriesViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Guideline guideline;

    @Nullable
    public final ConstraintLayout contentLayout;
    /**
     * toolbarInclude is a nested binding rather than a view, so the views of the included toolbar
     * layout are reached through it.
     */
    @Nullable
    public final ItemBaseBinding2 toolbarInclude;
    @Nullable
    public final ImageView bannerImage;
    @Nullable
    public final ConstraintLayout bottomLayout;
    /**
     * progressBar and loadingProgress are two separate progress bars, and either may be null.
     */
    @Nullable
    public final ProgressBar progressBar;
    @Nullable
    public final View divider;
    @Nullable
    public final RecyclerView recyclerView;
    @Nullable
    public final ConstraintLayout emptyLayout;
    @Nullable
    public final ImageView placeholderImage;
    @Nullable
    public final TextView titleText;
    @Nullable
    public final ProgressBar loadingProgress;
    @Nullable
    public final View separator;
    @Nullable
    public final Toolbar toolbar;

    // variables
    @Nullable
    protected CharacterStoriesViewModel viewModel;

    /**
     * Parameters arrive in field declaration order and are assigned unchanged. A caller must keep
     * that order, because same-typed arguments compile even when swapped: the three
     * ConstraintLayouts, the three ImageViews and the two ProgressBars.
     */
    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView coverImage
        , Guideline guideline
        , ConstraintLayout contentLayout
        , ItemBaseBinding2 toolbarInclude
        , ImageView bannerImage
        , ConstraintLayout bottomLayout
        , ProgressBar progressBar
        , View divider
        , RecyclerView recyclerView
        , ConstraintLayout emptyLayout
        , ImageView placeholderImage
        , TextView titleText
        , ProgressBar loadingProgress
        , View separator
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.guideline = guideline;

        this.contentLayout = contentLayout;
        this.toolbarInclude = toolbarInclude;
        this.bannerImage = bannerImage;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.placeholderImage = placeholderImage;
        this.titleText = titleText;
        this.loadingProgress = loadingProgress;
        this.separator = separator;
        this.toolbar = toolbar;
    }
}
