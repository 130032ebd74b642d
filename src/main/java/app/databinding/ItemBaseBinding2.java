/*
 * Holds the views of an item layout together with the CharacterStoriesViewModel it is bound to: a
 * count, a cover image, content and footer rows, the root constraint layout and a title.
 * Subclasses map the views and implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import characters.browse.CharacterStoriesViewModel;

public abstract class ItemBaseBinding2 extends ViewDataBinding {

  public final TextView countView;
  public final ImageView coverImage;
  public final LinearLayout contentLayout;
  public final LinearLayout footerLayout;
  public final ConstraintLayout rootLayout;
  public final TextView titleView;
  protected CharacterStoriesViewModel viewModel;

  protected ItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView countView, ImageView coverImage, LinearLayout contentLayout,
                             LinearLayout footerLayout, ConstraintLayout rootLayout,
                             TextView titleView) {
    // The local field count tells the superclass how many observable slots the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setViewModel(CharacterStoriesViewModel viewModel);
}
