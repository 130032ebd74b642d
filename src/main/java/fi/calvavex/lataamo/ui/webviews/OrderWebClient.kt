/*
 * A web view client for the order flow that watches page loads and, on an order success page,
 * polls the page through injected JavaScript to pick a confirmation dialog. onPageStarted flags
 * entry to the order URL. onPageFinished records each new URL, stores cookies on the base URL and
 * starts requestLoadingCheck on a success URL. The page script answers through checkLoading and
 * checkRegisterState, which hop back to the main looper via mainHandler and form a chain: the
 * loading check, then the register-button check, then a dialog. The chosen dialog tells
 * onOrderSucceeded whether the account still needs registering.
 */
package fi.calvavex.lataamo.ui.webviews

import logging.Logger

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import analytics.AnalyticsTracker
import analytics.UserTagManager
import app.login.web.CompetitionWebViewClient
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.fragments.LoginFragment

class OrderWebClient(
        private val activity: Activity,
        loginListener: LoginFragment.LoginListener?,
        storyCallback: (hashcode: Int) -> Unit,
        private val onOrderFlowChanged: (Boolean) -> Unit,
        private val onOrderSucceeded: (Boolean) -> Unit,
        private val onLoadingChanged: (Boolean) -> Unit,
        private val onStoreCookies: () -> Unit,
        private val onPageFinished: () -> Unit
) : CompetitionWebViewClient(activity, loginListener, storyCallback)
{
    /**
     * Set by onPageStarted and onPageFinished; the JavaScript helpers must not run before either
     * has, since this lateinit property would still be unset.
     */
    private lateinit var webView:WebView
    /**
     * The last URL handled by onPageFinished, so repeated finish events for the same URL skip the
     * analytics event, cookie storing and header hiding.
     */
    private var currentUrl = ""
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun requestLoadingCheck() {
        Logger.debug("Checking if order page is loading")
        // The page script passes the number of spinner elements back to checkLoading.
        webView.loadUrl("javascript:android.checkLoading(document.getElementsByClassName('sk-circle').length)")
    }

    private fun requestRegisterCheck() {
        Logger.debug("Checking if order page contains a register button")
        // Asks checkRegisterState whether any button's text contains the given label.
        webView.loadUrl("javascript:android.checkRegisterState(document.evaluate(\"//button[contains(.,'Lisää salasana')]\", document, null, XPathResult.BOOLEAN_TYPE, null).booleanValue)")
    }

    private fun showNotValidAccountDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        with (alertDialogBuilder) {
            setMessage(activity.getString(R.string.order_success_not_valid_account_message))
            setTitle(activity.getString(R.string.order_success_not_valid_account_title))
            setCancelable(false)
            setPositiveButton(activity.getString(R.string.order_success_not_valid_account_button)) {dialog, _ ->
                dialog.dismiss()
                // true tells the owner that the account still needs registering; the register
                // button is then clicked on a later turn of the main loop.
                onOrderSucceeded(true)
                mainHandler.post { clickRegisterButton() }
            }
        }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun showValidAccountDialog() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        with (alertDialogBuilder) {
            setMessage(activity.getString(R.string.order_success_valid_account_message))
            setTitle(activity.getString(R.string.order_success_valid_account_title))
            setCancelable(false)
            setPositiveButton(activity.getString(R.string.order_success_valid_account_button)) {dialog, _ ->
                AnalyticsTracker.sendNavEvent("Paywall", "subscribe", "Linking account success")
                dialog.dismiss()
                // false signals that the account is already usable, so nothing further is clicked.
                onOrderSucceeded(false)
            }
        }

        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    @android.webkit.JavascriptInterface
    @androidx.annotation.Keep
    fun checkLoading(spinnerClassCount: String){
        // More than one spinner element counts as still loading. A count of 3 schedules another
        // check 1 s later, while 0 or 1 moves on to the register check, so polling repeats until
        // the count drops.
        if (spinnerClassCount.toInt() > 1) {
            Logger.debug("Order page is loading, scheduling new check in 1s")
            mainHandler.postDelayed({ requestLoadingCheck() }, 1000)
        } else {
            mainHandler.post { requestRegisterCheck() }
        }
    }

    @android.webkit.JavascriptInterface
    @androidx.annotation.Keep
    fun checkRegisterState(hasRegisterButton: Boolean){
        Logger.debug("Order page contains register button: %b", hasRegisterButton)
        // JavascriptInterface methods run off the main thread, so the dialog is shown from the
        // main looper.
        mainHandler.post {
            if (hasRegisterButton)
                showNotValidAccountDialog()
            else
                showValidAccountDialog()
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onPageFinished.invoke()
        webView = view
        onLoadingChanged(false)
        view.visibility = View.VISIBLE

        if (url != null && url != currentUrl) {
            currentUrl = url
            AnalyticsTracker.sendNavEvent("internal-web-view", "opened url: $currentUrl")

            if (url.contains(activity.getString(R.string.base_url))) // Store cookies when base url is opened
                onStoreCookies()

            // Both success URLs take the same path: purchase-flow tags are cleared and the loading
            // poll starts.
            when {
                url.startsWith(activity.getString(R.string.order_success_url)) -> {
                    UserTagManager.clearPurchaseFlowTags()
                    requestLoadingCheck()
                }
                url.startsWith(activity.getString(R.string.order_success_url2)) -> {
                    UserTagManager.clearPurchaseFlowTags()
                    requestLoadingCheck()
                }
            }
            // Hide page header
            view.loadUrl("javascript:(function() { document.getElementsByClassName('" + "header-container" + "')[0].style.display = 'none'; })()")
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView = view

        // Uses the view's original URL rather than the url argument, and this local shadows the
        // currentUrl field without changing it.
        val currentUrl = view.originalUrl
        if (currentUrl != null && currentUrl.startsWith(activity.getString(R.string.order_url))) {
            UserTagManager.tagPurchaseFlowInitiated()
            onOrderFlowChanged(true)
        }
    }

    private fun clickRegisterButton(){
        // Clicks every button whose parent's class name contains the registration-button class.
        webView.loadUrl("javascript:"
                +"var buttons = document.getElementsByTagName('button');for(let button of buttons){if(button.parentElement.className.indexOf('create-account-panel-registration-button')>-1){button.click()}}"
        )
    }

    companion object {

    }
}
