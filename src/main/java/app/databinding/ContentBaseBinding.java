/*
 * Abstract data-binding base that exposes a screen's app bar, coordinator layout, progress bar,
 * toolbar and web view as final fields, each assigned once from the views passed to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ContentBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final WebView webView;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots the binding can
   * register.
   */
  protected ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
      CoordinatorLayout coordinator, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
