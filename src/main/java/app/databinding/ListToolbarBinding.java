/*
 * Abstract binding base for a list screen with a toolbar, a search field, a progress bar and a
 * recycler view inside an app bar and a coordinator layout. It holds a bindable SelectionViewModel
 * that stays null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.browse.items.SelectionViewModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar listProgressBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final EditText searchToolbarText;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SelectionViewModel mViewModel;

  /**
   * Each view parameter is stored in the field of the same name, in the same order as the
   * parameters.
   */
  protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, ProgressBar listProgressBar,
      RecyclerView listView, EditText searchToolbarText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.listProgressBar = listProgressBar;
    this.listView = listView;
    this.searchToolbarText = searchToolbarText;
    this.toolbar = toolbar;
  }
}
