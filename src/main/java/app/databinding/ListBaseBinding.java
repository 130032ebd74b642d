/*
 * Abstract data-binding base for a list screen. It keeps a progress bar, a recycler view, a root
 * layout, an image view and a title view as final fields set once by the constructor, and it
 * declares a protected BrowseStoriesViewModel2 variable for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.BrowseStoriesViewModel2;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final TextView titleView;

  /**
   * This class only declares the model; nothing here assigns it, so it stays null until a setter
   * elsewhere sets it.
   */
  protected BrowseStoriesViewModel2 viewModel;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, ConstraintLayout rootLayout,
      ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
