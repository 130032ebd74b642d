/*
 * Holds the issue table-of-contents views as public final fields, which a subclass fills once
 * through the constructor, and keeps the IssueViewModel that the subclass's setViewModel binds.
 * The fields marked @Nullable are null when the inflated layout lacks those views, so callers
 * check tocGuidelineHalf and headerBinding before touching them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.issue.contents.IssueViewModel;

/**
 * Base binding of issue_table_of_content_fragment (both variants): the story list, its progress
 * bar and the toolbar. The guideline and the header include exist only in the sw720dp-land
 * variant, which shows the header beside the list.
 */
public abstract class FragmentIssueTocBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView storiesView;
    @NonNull
    public final AppBarLayout tocAppbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @Nullable
    public final Guideline tocGuidelineHalf;
    /**
     * Binding of the included header rather than a plain view; the header's own views are reached
     * through it.
     */
    @Nullable
    public final IssueTableOfContentHeaderBinding headerBinding;
    @NonNull
    public final Toolbar tocToolbar;

    /**
     * Written by subclasses; getViewModel returns it unchanged, so it reads null until one has
     * been stored.
     */
    protected IssueViewModel viewModel;

    /**
     * The leading three arguments go straight to ViewDataBinding; the rest are stored in parameter
     * order, so a subclass must pass the views in exactly this order.
     */
    protected FragmentIssueTocBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , RecyclerView storiesView
        , AppBarLayout tocAppbar
        , CoordinatorLayout coordinatorLayout
        , Guideline tocGuidelineHalf
        , IssueTableOfContentHeaderBinding headerBinding
        , Toolbar tocToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.storiesView = storiesView;
        this.tocAppbar = tocAppbar;
        this.coordinatorLayout = coordinatorLayout;
        this.tocGuidelineHalf = tocGuidelineHalf;
        this.headerBinding = headerBinding;
        this.tocToolbar = tocToolbar;
    }

    public abstract void setViewModel(@Nullable IssueViewModel viewModel);

    @Nullable
    public IssueViewModel getViewModel() {
        return viewModel;
    }
}
