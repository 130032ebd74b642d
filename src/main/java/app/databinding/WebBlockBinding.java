/*
 * Abstract data-binding base for a layout bound to a WebBlock. It exposes the LataamoWebView as a
 * final field and keeps the block for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.page.WebBlock;
import fi.calvavex.lataamo.ui.util.LataamoWebView;

public abstract class WebBlockBinding extends ViewDataBinding {
  public final LataamoWebView webView;

  protected WebBlock webBlock;

  protected WebBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LataamoWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

}
