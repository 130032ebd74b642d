/*
 * Holds typed references to every view of a screen with an app bar header, a loading indicator, an
 * item list and a footer. A subclass constructor passes each view in, and the matching public
 * final field keeps it, so callers reach views directly without lookups. The header toolbar is an
 * included layout, held as a nested ItemDetailBinding rather than as a plain view. An
 * AuthorStoriesViewModel sits in a protected field for subclasses to bind from; no setter for it
 * is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.AuthorStoriesViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractHomeBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout headerContainer;
    /**
     * Nested binding of an included layout; its views are reached through this object, not through
     * fields of this class.
     */
    @NonNull
    public final ItemDetailBinding toolbarInclude;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ConstraintLayout listContainer;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar footerProgress;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected so subclass binding code can read it; nothing in this class assigns it.
     */
    protected AuthorStoriesViewModel mViewModel;

    /**
     * Arguments must arrive in this exact order, since each one is stored in the field of the same
     * name. _localFieldCount is forwarded so the base class can size its table of observed
     * objects.
     */
    protected AbstractHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView coverImage
        , Guideline guideline
        , ConstraintLayout headerContainer
        , ItemDetailBinding toolbarInclude
        , ImageView shareImage
        , ConstraintLayout contentContainer
        , ProgressBar loadingProgress
        , View divider
        , RecyclerView itemList
        , ConstraintLayout listContainer
        , ImageView thumbnailImage
        , TextView titleText
        , ProgressBar footerProgress
        , View footerDivider
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.guideline = guideline;
        this.headerContainer = headerContainer;
        this.toolbarInclude = toolbarInclude;
        this.shareImage = shareImage;
        this.contentContainer = contentContainer;
        this.loadingProgress = loadingProgress;
        this.divider = divider;
        this.itemList = itemList;
        this.listContainer = listContainer;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.footerProgress = footerProgress;
        this.footerDivider = footerDivider;
        this.toolbar = toolbar;
    }

}
