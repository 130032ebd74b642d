/*
 * Hosts account registration in a WebView. It loads the registration page, enables JavaScript, DOM
 * storage and multiple windows, and sets a user agent built from a string resource. Each URL the
 * page tries to open passes through RegisterWebViewClient, which watches for the success URL and
 * navigates to the account-created screen instead of loading it. The action bar's up arrow backs
 * out through the activity.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.annotation.TargetApi
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.account.PlaceholderViewModel
import app.databinding.WebPageBinding
import app.login.web.BaseWebViewClient
import logging.Logger
import fi.calvavex.lataamo.R

class CreateAccountFragment : BaseOnboardingFragment<PlaceholderViewModel, WebPageBinding>() {
    override val layoutRes: Int
        get() = R.layout.create_account_fragment
    override val toolbar: Toolbar?
        get() = binding.toolbar
    override val viewModelClass: Class<PlaceholderViewModel>
        get() = PlaceholderViewModel::class.java
    override val rootViewId: Int
        get() =R.id.register_account


    /**
     * While attached to an activity, the orientation is locked to its current value. With no
     * activity, the base class value is used.
     */
    override val screenOrientation: Int get() {
        return if (activity != null) ActivityInfo.SCREEN_ORIENTATION_LOCKED else super.screenOrientation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.loadUrl(getString(R.string.register_url))

        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            // getString fills the format resource with 255 and the system http.agent property,
            // which may be null.
            userAgentString = getString(R.string.user_agent, 255, System.getProperty("http.agent"))
        }

        binding.webView.webViewClient = RegisterWebViewClient()
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    internal inner class RegisterWebViewClient : BaseWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleRegisterUrl(view, url)
        }

        /**
         * Newer platform versions call this overload with a request object. Both overloads funnel
         * into handleRegisterUrl, so the same check applies on every API level.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleRegisterUrl(view, request.url.toString())
        }

        /**
         * Matches by substring, so any URL that contains the success URL counts, even one with
         * extra query parameters. Returning true stops the WebView from loading that URL, and
         * false lets any other URL load normally.
         */
        private fun handleRegisterUrl(view: WebView, url: String): Boolean {
            Logger.debug("Handle register url: %s", url)
            return when {
                url.contains(getString(R.string.register_ok_url)) -> {
                    Logger.info("Account created successfully")
                    navigate {
                        it.navigate(R.id.action_register_account_to_account_created)
                    }

                    true
                }
                else -> false
            }
        }
    }
}
