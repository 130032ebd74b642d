/*
 * Holds the views of a list screen as final fields set once by the constructor: a progress bar, an
 * included bottom-navigation binding, an app bar with its toolbar, and a recycler view. It also
 * has two protected slots for a BottomBarActivity and a DownloadsViewModel. Subclasses locate the
 * views and pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.downloads.DownloadsViewModel;
import app.reader.BottomBarActivity;

public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BottomNavigationBinding toolbarLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  protected BottomBarActivity mainViewModel;

  protected DownloadsViewModel detailViewModel;

  protected ActivityListBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ProgressBar progressBar,
      final BottomNavigationBinding toolbarLayout, final AppBarLayout appBarLayout,
      final Toolbar toolbar, final RecyclerView recyclerView) {
    // _localFieldCount is the number of observable slots a subclass can register, and
    // ViewDataBinding sizes its listener table by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
