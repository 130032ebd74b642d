/*
 * Abstract binding base for a list page. It exposes its progress bar, app bar, toolbar, recycler
 * view and an included bottom-navigation binding, and keeps protected activity and
 * IssueGridViewModel variables for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import issuegrid.IssueGridViewModel;
import app.reader.BottomBarActivity;

public abstract class ListPageBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final AppBarLayout appBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * A nested binding for the included layout rather than a plain view, so its own views are
   * reached through this object.
   */
  public final BottomNavigationBinding header;

  protected BottomBarActivity gridState;

  protected IssueGridViewModel issueModel;

  protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppBarLayout appBar, Toolbar toolbar,
      BottomNavigationBinding header, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.header = header;
    this.recyclerView = recyclerView;
  }
}
