/*
 * Shows an ordering or other web page inside a WebView and keeps the activity's state in step with
 * what the page reports. onCreate resolves the URL and title from the launching intent, sets up
 * the WebView, then either restores saved history or loads the URL. configureWebView hands
 * OrderWebClient a set of callbacks, and those callbacks change the activity's state: confirmExit,
 * orderSubmitted, the progress bar and the activity result, or they open a story in the reader.
 * Back and up navigation walk the page history first, and up asks for confirmation when
 * confirmExit is set.
 */
package fi.calvavex.lataamo.ui.webviews;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;
import analytics.ScreenProvider;

import app.databinding.ContentBaseBinding;

import app.login.web.OrderWebChromeClient;
import app.login.web.StoryViewModel;

import app.util.UrlLauncher;

import logging.Logger;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.activities.LoginActivity;
import fi.calvavex.lataamo.fragments.LoginFragment;
import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

public class WebActivity extends AppCompatActivity
        implements ScreenProvider, ExitDialogFragment.ExitDialogListener {

    /**
     * matches() must cover the whole string, so only URLs ending in "/tilaa/" qualify; the same
     * path followed by a query string does not match.
     */
    private static final Pattern orderUrlPattern = Pattern.compile(".*/tilaa/");

    private WebView webView = null;

    /**
     * Set only through the setOrderSubmitted callback; onPause reads it to decide whether to clear
     * cookies.
     */
    protected boolean orderSubmitted = false;

    private StoryViewModel viewModel = null;

    private ContentBaseBinding binding = null;

    @Override
    public ScreenProvider.Screen getScreen() {
        return ScreenProvider.Screen.ORDER;
    }

    /**
     * These helpers return Unit so they can be passed to OrderWebClient as method references in
     * configureWebView.
     */
    private Unit observeStory(final Integer id) {
        viewModel.loadStory(id).observe(this, this::openReader);
        return unit();
    }

    private Unit setConfirmExit(final Boolean shouldShow) {
        confirmExit = shouldShow;
        return unit();
    }

    /**
     * The result is RESULT_OK whether login succeeded or not; a failure also closes this screen
     * and opens the login activity.
     */
    @SuppressWarnings("SameReturnValue")
    private Unit onLoginResult(Boolean wasSuccess) {
        setResult(Activity.RESULT_OK, new Intent());
        if (!wasSuccess) {
            finish();
            LoginActivity.launch(this);
        }
        return unit();
    }

    @SuppressWarnings("SameReturnValue")
    private Unit setLoadingVisible(Boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return unit();
    }

    @SuppressWarnings("SameReturnValue")
    private Unit setOrderSubmitted() {
        orderSubmitted = true;
        return unit();
    }

    /**
     * Starts the activity with request code 10003; resolveTitle and resolveUrl read back these two
     * extra keys.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("internal_web_title_string", title);
        intent.putExtra("internal_web_url_string", url);
        context.startActivityForResult(intent, 10003);
    }

    /**
     * An explicit title extra wins; otherwise the order URL prefix is checked before the advent
     * calendar prefix, and anything else gets an empty title.
     */
    private String resolveTitle(String url) {
        //Try to read the title from given intent
        String title = getIntent().getStringExtra("internal_web_title_string");

        //If the title was not given in the intent, detect the title form the url
        if (title == null) {
            if (url.startsWith(getString(R.string.order_url))) {
                title = getString(R.string.order_url_title);
            }
            else if (url.startsWith(getString(R.string.advent_calendar_url))) {
                title = getString(R.string.advent_calendar_title);
            }
            else {
                title = "";
            }
        }
        return title;
    }

    /**
     * The URL extra takes precedence over the intent's data URI. Deep links matching
     * orderUrlPattern are replaced by the configured order URL, and a missing URL becomes an empty
     * string, so resolveTitle can call startsWith without a null check.
     */
    private String resolveUrl() {
        String url = getIntent().getStringExtra("internal_web_url_string");
        if (url == null) {
            url = getIntent().getDataString();
            if (url != null) {
                Matcher m = orderUrlPattern.matcher(url);
                if (m.matches()) {
                    url = getString(R.string.order_url);
                }
            }
        }

        if (url == null) {
            url = "";
        }
        return url;
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);

        // The user agent comes from a format resource, filled with 255 and the system http.agent
        // property.
        String userAgent = getString(
                R.string.user_agent,
                255,
                System.getProperty("http.agent"));
        settings.setUserAgentString(userAgent);

        // Both outcomes close the screen; only the result code tells the caller whether login
        // after the order succeeded.
        LoginFragment.LoginListener loginListener = new LoginFragment.LoginListener() {
            @Override
            public void onLoginSuccess() {
                Logger.log("Login after order succeeded");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onLoginClosed() {
                Logger.log("Login after order failed or cancelled");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        };

        OrderWebClient webClient =
                new OrderWebClient(
                        this,
                        loginListener,
                        this::observeStory,
                        this::setConfirmExit,
                        this::onLoginResult,
                        this::setLoadingVisible,
                        this::setOrderSubmitted,
                        WebActivity::unit);

        webView.setWebViewClient(webClient);
        // The same client object also serves page scripts, which reach it under the name
        // "android".
        webView.addJavascriptInterface(webClient, "android");
        webView.setWebChromeClient(new OrderWebChromeClient());
    }

    // ExitDialogListener implementation
    // -----------------------------------------------------------------------------------------

    @Override
    public void onDialogResult(String dialogTag, int which) {
        // This calls super so it skips this class's confirmExit check; calling the override would
        // just show the dialog again.
        if ("confirm_dialog".equals(dialogTag) && which == DialogInterface.BUTTON_POSITIVE) {
            super.onSupportNavigateUp();
        }
    }


    // Button click handlers
    // -----------------------------------------------------------------------------------------

    public void close(View view) {
        finish();
        AnalyticsTracker.instance.trackEventWithLabel(
            "Paywall", "subscribe", "Linking account terminated");
    }

    @Override
    public void onBackPressed() {
        // Goes back through the page history first and leaves the activity only when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    // Lifecycle overrides
    // -----------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(StoryViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.web_activity);

        webView = binding.webView;

        // The toolbar must be installed first, or getSupportActionBar below would return null.
        setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The URL is resolved before the title because title detection depends on it.
        String url = resolveUrl();
        String title = resolveTitle(url);

        setTitle(title);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Track opening the url
        @SuppressWarnings("unchecked") AnalyticsTracker instance = AnalyticsTracker.instance;
        instance.trackEvent("internal-web-view", "opened url: " + url);
        instance.trackScreen(
            new AnalyticsTracker.PageInfo("Web näkymä", url));

        configureWebView();

        Logger.log("WebActivity initialized (title: %s, url: %s)", title, url);

        // After recreation the saved history is restored and the current page reloaded, instead of
        // starting again from the initial URL.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            webView.reload();
        }
        else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookies are cleared on every pause once an order has been submitted, not only when the
        // activity finishes.
        if (orderSubmitted) {
            UrlLauncher.INSTANCE.clearCookies();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history that onCreate restores.
        webView.saveState(outState);
    }

    /**
     * Toggled by the web client; while false, up navigation leaves without asking.
     */
    private boolean confirmExit = false;

    @Override
    public boolean onSupportNavigateUp() {
        // The dialog appears only when there is page history to lose. Returning false stops
        // navigation until onDialogResult sees a positive answer.
        if (confirmExit && webView.canGoBack()) {
            new ExitDialogFragment()
                    .show(getSupportFragmentManager(), "confirm_dialog");
            return false;
        }
        else {
            return super.onSupportNavigateUp();
        }
    }

    private void openReader(Story story) {
        // Runs for each story the observation started in observeStory delivers while this activity
        // is active.
        ReaderActivity.ReaderLauncher.launchStory(this, story, 0);
    }

    private static Unit unit() { return Unit.INSTANCE; }
}
