/*
 * Holds a toolbar and a WebView for a web page layout, plus a PlaceholderViewModel field for a
 * concrete subclass; no variable setter is declared here.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.account.PlaceholderViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final WebView webView;
    protected WebPageBinding(Object bindingComponent, View root_view, int intElements, Toolbar toolbar,
            WebView webView) {
        super(bindingComponent, root_view, intElements);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    protected PlaceholderViewModel viewModel;
}
