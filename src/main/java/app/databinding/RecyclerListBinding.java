/*
 * Base binding for a screen with two RecyclerViews, a progress bar, a barrier and four text views.
 * Its FavoritesViewModel slot is supplied through the abstract setDataModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import favorites.FavoritesViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RecyclerView firstRecycler;

  public final Barrier barrier;

  public final TextView titleView;

  public final RecyclerView secondRecycler;

  public final TextView subtitleView;

  public final TextView footerView;

  public final TextView statusView;

  protected FavoritesViewModel dataModel;

  /**
   * Parameter order differs from field order: the two title texts come right after the first list
   * and before the barrier, followed by the second list, footer and status text. Same-typed
   * arguments swapped here still compile but bind the wrong views.
   */
  protected RecyclerListBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar, RecyclerView paramRecyclerView1, TextView paramTextView1, TextView paramTextView2, Barrier paramBarrier, RecyclerView paramRecyclerView2, TextView paramTextView3, TextView paramTextView4) {
    super(paramObject, paramView, paramInt);
    this.progressBar = paramProgressBar;
    this.firstRecycler = paramRecyclerView1;
    this.titleView = paramTextView1;
    this.subtitleView = paramTextView2;
    this.barrier = paramBarrier;
    this.secondRecycler = paramRecyclerView2;
    this.footerView = paramTextView3;
    this.statusView = paramTextView4;
  }

  public abstract void setDataModel(FavoritesViewModel paramFavoritesViewModel);
}
