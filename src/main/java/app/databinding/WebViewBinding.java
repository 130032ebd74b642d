/*
 * Binds a web screen layout that has views but no data variables. The root coordinator and the app
 * bar, toolbar, web view and progress bar found by id are handed to the superclass, and
 * executeBindings has nothing to apply. Its single dirty bit only records whether invalidateAll
 * has been called since the last binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import fi.calvavex.lataamo.R;

public class WebViewBinding extends ContentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.web_appbar, 1);
    viewIdMap.put(R.id.web_toolbar, 2);
    viewIdMap.put(R.id.web_webView, 3);
    viewIdMap.put(R.id.web_progress, 4);
  }

  private long dirtyFlags = -1L;

  public WebViewBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        mapBindings(paramDataBindingComponent, paramView, 5, includes, viewIdMap));
  }

  private WebViewBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 0 is the root coordinator and slots 1 to 4 follow the id map. The superclass receives
    // them in the order app bar, coordinator, progress, toolbar, web view.
    super(paramDataBindingComponent, paramView, 0, (AppBarLayout)paramArrayOfObject[1], (CoordinatorLayout)paramArrayOfObject[0], (ProgressBar)paramArrayOfObject[4], (Toolbar)paramArrayOfObject[2], (WebView)paramArrayOfObject[3]);
    this.coordinator.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole binding pass, so hasPendingBindings turns false after it.
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
}
