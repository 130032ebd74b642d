/*
 * Abstract binding holder for a list page. It keeps final references to an app bar, a toolbar, a
 * header image, a subtitle, a divider, a recycler view, a progress bar, a content layout, and a
 * footer layout with its icon and text. It also keeps a protected CharacterListViewModel for a
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import characters.browse.CharacterListViewModel;

public abstract class PageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Toolbar toolbar;
    protected CharacterListViewModel viewModel;

    /**
     * A subclass passes views in this parameter order, which puts the subtitle and toolbar last.
     * Several arguments share a type (ConstraintLayout, ImageView, TextView), so a wrong order
     * still compiles but assigns views to the wrong fields.
     */
    protected PageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ConstraintLayout contentLayout, ImageView headerImage
        , RecyclerView recyclerView, ConstraintLayout footerLayout, ImageView footerIcon, TextView footerText
        , ProgressBar progressBar, View dividerView
        , TextView subtitleView, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.progressBar = progressBar;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

}
