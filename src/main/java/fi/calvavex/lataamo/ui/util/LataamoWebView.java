/*
 * WebView with JavaScript and DOM storage enabled, a user agent formatted from a string resource,
 * and a client that opens ReaderActivity whenever a request goes to the stories API path. When
 * fitContentHeight is true, the view measures itself at its content's full height instead of the
 * height its parent offers. It then writes that height into its layout params.
 */
package fi.calvavex.lataamo.ui.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import logging.Logger;

import app.login.web.BaseWebViewClient;

import app.network.NetworkClient;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LataamoWebView extends BaseWebView {

    private Context context;
    /**
     * When false, onMeasure uses the parent's specs unchanged.
     */
    public boolean fitContentHeight = true;

    public LataamoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureWebView(context);
    }

    public void configureWebView(Context context) {
        this.context = context;
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The user_agent resource is formatted with 255 and the system http.agent property.
        webSettings.setUserAgentString(
                context.getString(
                        R.string.user_agent,
                        255,
                        System.getProperty("http.agent")
                ));
        setWebViewClient(new StoryInterceptingClient());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitContentHeight) {
            // An AT_MOST spec with MEASURED_SIZE_MASK, the largest size a measure spec can carry,
            // lets the page report its full height. Storing that height in the layout params makes
            // the parent lay the view out at that height.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
            setLayoutParams(params);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected class StoryInterceptingClient extends BaseWebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Everything after the marker is taken as the id; 15 is the marker's length, so
            // ".../api/v2/stories/42" gives "42". A query string or trailing slash makes parseInt
            // throw; that is logged and the request then continues normally.
            if (url.contains("api/v2/stories/")) {
                String storyId = url.substring(url.indexOf("api/v2/stories/") + 15);
                LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
                try {
                    // blockingFirst waits on the request thread until the story arrives. The
                    // context must be an Activity, or the cast throws and is handled like any
                    // other failure. Returning null lets the WebView load the URL itself.
                    Story story = service.getStory(Integer.parseInt(storyId)).observeOn(AndroidSchedulers.mainThread()).blockingFirst();
                    ReaderActivity.ReaderLauncher.launchStory((Activity) webView.getContext(), story, 0);
                    return null;
                } catch (Exception e) {
                    Logger.logWarning(e, "Unable to open story");
                }
            }

            return super.shouldInterceptRequest(webView, url);
        }

        /**
         * Same handling for the overload that receives a WebResourceRequest.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains("api/v2/stories/")) {
                String storyId = url.substring(url.indexOf("api/v2/stories/") + 15);
                LataamoService service = NetworkClient.getRetrofit().create(LataamoService.class);
                try {
                    Story story = service.getStory(Integer.parseInt(storyId)).observeOn(AndroidSchedulers.mainThread()).blockingFirst();
                    ReaderActivity.ReaderLauncher.launchStory((Activity) webView.getContext(), story, 0);
                    return null;
                } catch (Exception e) {
                    Logger.logWarning(e, "Unable to open story");
                }
            }

            return super.shouldInterceptRequest(webView, request);
        }
    }
}
