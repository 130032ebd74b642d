/*
 * Abstract binding base for a list screen. The constructor stores an app bar plus an optional
 * recycler view, toolbar, progress bar and nested bottom-navigation binding. The subclass binds
 * two variables: a BottomBarActivity as detailViewModel and an AnnualViewModel as listViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import annual.AnnualViewModel;
import app.reader.BottomBarActivity;

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @Nullable
    public final RecyclerView recyclerView;

    @Nullable
    public final Toolbar toolbar;
    @Nullable
    public final ProgressBar progressBar;

    @Nullable
    public final BottomNavigationBinding toolbarInclude;

    // variables
    @Nullable
    protected BottomBarActivity detailViewModel;
    @Nullable
    protected AnnualViewModel listViewModel;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , RecyclerView recyclerView
        , Toolbar toolbar
        , ProgressBar progressBar
        , BottomNavigationBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.toolbarInclude = toolbarInclude;
    }
}
