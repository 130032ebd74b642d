/*
 * Abstract binding base for a browse screen: it exposes the app bar, tab layout and view pager
 * that a subclass passes in, and holds the bindable NetworkStatusViewModel that a subclass sets
 * and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.browse2.NetworkStatusViewModel;

public abstract class BrowseBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout browseAppbar;

  @NonNull
  public final TabLayout browseTabs;

  @NonNull
  public final ViewPager browseViewpager;

  @Bindable
  protected NetworkStatusViewModel mViewModel;

  /**
   * Each view is stored in the field of the same name; a subclass casts them from its own binding
   * array.
   */
  protected BrowseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout browseAppbar, TabLayout browseTabs, ViewPager browseViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseAppbar = browseAppbar;
    this.browseTabs = browseTabs;
    this.browseViewpager = browseViewpager;
  }
}
