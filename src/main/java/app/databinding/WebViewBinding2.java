/*
 * Abstract base holding the views of a web page screen (page image, loading bar, title, toolbar
 * and WebView), plus the StoryViewModel a concrete binding binds.
 */
package app.databinding;

import android.view.View;

import app.account.StoryViewModel;

public abstract class WebViewBinding2 extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView pageImage;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.TextView titleView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.webkit.WebView webView;
    protected StoryViewModel mModel;

    /**
     * Each view is stored as passed, with none created or looked up here. The model field is not
     * set here and stays null until a subclass assigns it.
     */
    protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView pageImage, android.widget.ProgressBar loadingBar,
            android.widget.TextView titleView, androidx.appcompat.widget.Toolbar toolbar,
            android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageImage = pageImage;
        this.loadingBar = loadingBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
