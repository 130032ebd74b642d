/*
 * Shows a login page in a web view and locks the screen orientation while the fragment is
 * attached, then restores it on detach. newInstance stores a top-bar flag and an optional login
 * URL as arguments. onCreateView reads them, configures the web view, and loads either a URL that
 * the web client builds from the argument or the default login URL resource. Whenever a page
 * finishes loading, the inner client reads a CSS asset, Base64-encodes it and runs a script that
 * appends it to the page head. HTTP auth challenges are shown in a dialog.
 */
package fi.calvavex.lataamo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.ui.util.LataamoWebView;

import java.io.InputStream;

import analytics.AnalyticsTracker;
import analytics.ScreenProvider;
import logging.Logger;
import app.login.web.HttpAuthDialog;
import app.login.web.LoginWebViewClient;

public class LoginFragment extends Fragment implements ScreenProvider {

    /**
     * Callbacks the host context may implement. onAttach picks them up only when the context is an
     * instance, and the same reference is handed to the web client, which may therefore receive
     * null.
     */
    public interface LoginListener {
        void onLoginSuccess();
        void onLoginClosed();

    }

    private LataamoWebView webView;
    private AppCompatImageView backIcon;
    /**
     * Created in onCreateView. The style injection and auth dialog live in this client.
     */
    private StyleInjectingWebViewClient webClient;
    /**
     * Defaults to false and is overwritten from the arguments in onCreateView.
     */
    private boolean showTopbar = false;

    // Callback method for login event
    private LoginListener listener;

    // Orientation requested by the host activity before the login page was attached.
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * A null loginUrl leaves the key out of the bundle, so onCreateView falls back to the default
     * login URL resource.
     */
    public static LoginFragment newInstance(boolean showTopbar, String loginUrl) {
        LoginFragment fragment = new LoginFragment();
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_topbar", showTopbar);

        if (loginUrl != null) {
            bundle.putString("login_url", loginUrl);
        }
        
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LoginListener) {
            listener = (LoginListener) context;
        }

        // The current request is saved before locking so that onDetach can put back whatever the
        // activity had asked for.
        if (getActivity() != null) {
            previousOrientation = getActivity().getRequestedOrientation();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

    }

    @Override
    public void onDetach() {
        // Restores before super.onDetach, while getActivity still returns the host.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
        super.onDetach();
    }

    /**
     * On exit toward any of the three listed destinations the fragment slides left. Otherwise it
     * uses the default animation. findNavController throws when no NavController is found, and the
     * empty catch then leaves the default in place.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;

        try {
            NavDestination currentDestination = NavHostFragment.findNavController(LoginFragment.this).getCurrentDestination();

            if(!enter && currentDestination != null && (
                    currentDestination.getId() == R.id.onboarding_logged_in_end ||
                    currentDestination.getId() == R.id.paywall_no_valid_order ||
                    currentDestination.getId() == R.id.paywall_add_entitlement
            ))
                animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_to_left);

        } catch (Exception e) {
        }

        if (animation == null)
            animation = super.onCreateAnimation(transit, enter, nextAnim);

        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        String loginUrl = null;
        if (getArguments() != null) {
            showTopbar = getArguments().getBoolean("show_topbar", false);
            loginUrl = getArguments().getString("login_url", null);
        }

        webView = v.findViewById(R.id.webview);
        webView.fitContentHeight = false;
        // Turns on remote web content debugging only for debuggable builds. The setting is static
        // and applies to every WebView in the process.
        if ( (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }


        WebSettings webSettings = webView.getSettings();
        // JavaScript is required for the javascript: URL that injectLoginStyles loads.
        webSettings.setJavaScriptEnabled(true);
        // Formats the user_agent string resource with the number 255 and the system default
        // http.agent value.
        webSettings.setUserAgentString(getString(R.string.user_agent, 255, System.getProperty("http.agent")));

        // requireActivity throws if the fragment is not attached. The listener may still be null
        // here.
        webClient = new StyleInjectingWebViewClient(requireActivity(), listener);
        webView.setWebViewClient(webClient);

        // Load login page
        if (loginUrl != null) {
            String url = webClient.buildLoginUrl(loginUrl);
            Logger.i("Doing automatic login");
            webView.loadUrl(url);
        } else {
            webView.loadUrl(getString(R.string.login_url));
        }

        // Tracked each time the view is created, so recreating the view reports the screen again.
        AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Login Screen", "/login"));

        backIcon = v.findViewById(R.id.fragment_topbar_back_icon);
        // The back icon is wired only when the top bar is shown. It steps back through web history
        // first and hands over to the activity's back handling once there is nothing left.
        if (showTopbar) {
            v.findViewById(R.id.fragment_topbar).setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        return v;
    }

    @Override
    public Screen getScreen() {
        return Screen.LOGIN;
    }

    class StyleInjectingWebViewClient extends LoginWebViewClient {

        StyleInjectingWebViewClient(Activity activity, LoginFragment.LoginListener listener) {
            super(activity, listener);
        }

        /**
         * Reads the loginextra.css asset into a buffer sized by available(). The bytes are
         * Base64-encoded with NO_WRAP so the whole stylesheet fits on one line inside a
         * single-quoted JavaScript string, where quotes or newlines in the raw CSS could otherwise
         * end the literal. The page decodes it with atob and appends a style element to the head.
         */
        private void injectLoginStyles()
        {
            try {
                AssetManager am = LoginFragment.this.getActivity().getAssets();
                InputStream is = am.open("loginextra.css");
                int size = is.available();

                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
                String jsStyleBlock = "javascript:(function() {" +
                        "var parent = document.getElementsByTagName('head').item(0);" +
                        "var style = document.createElement('style');" +
                        "style.type = 'text/css';" +
                        "style.innerHTML = window.atob('" + encoded + "');" +
                        "parent.appendChild(style)" +
                        "})()";

                // Loading a javascript: URL runs the script in the page that is currently shown
                // instead of navigating away.
                LoginFragment.this.webView.loadUrl(jsStyleBlock);
            } catch (Exception e) {
                // Exceptions are logged and can be ignored.
                e.printStackTrace();
            }

        }

        /**
         * Runs after every finished page, so each page reached inside the web view gets the extra
         * styles.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            injectLoginStyles();
        }

        /**
         * Does not call super. The handler goes to HttpAuthDialog, which is left to answer the
         * challenge.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
            String host, String realm) {
            HttpAuthDialog dialog = new HttpAuthDialog(LoginFragment.this.getContext(), handler);
            dialog.show();
        }
    }

}
