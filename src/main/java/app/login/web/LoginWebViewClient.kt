package app.login.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import logging.Logger
import analytics.UserTagManager
import app.account2.RemoteConfigManager
import app.attributes.AppState
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import app.util.ConnectivityMonitor
import app.util.UrlLauncher
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.fragments.LoginFragment
import fi.calvavex.lataamo.model.authentication.Authentication
import fi.calvavex.lataamo.model.authentication.UserData
import fi.calvavex.lataamo.network.LataamoService
import fi.calvavex.lataamo.notification.services.NotificationScheduler
import fi.calvavex.lataamo.ui.voucher.VoucherLoginActivity
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Abstract class for all web clients used for logging in in the app.
 *
 *
 * This class is super class for all web view clients used for logging in in the app. This has all
 * logic for dealing with authentication and such.
 */
abstract class LoginWebViewClient(private val activity: Activity,
                                  /** login listener for this class  */
    val listener: LoginFragment.LoginListener?) : BaseWebViewClient() {

    /**
     * Handle urls in web view client. Checks certain urls that needs special treatment. Default actions
     * is to do nothing if urls was handled or returning false. Returns true if url was handled.
     *
     * @param view view with url
     * @param url  url to handle
     *
     * @return true if url handled, otherwise false
     */
    private fun handleUrl(view: WebView, url: String): Boolean {
        // The checks run in order and the first match wins. Returning true stops the web view from
        // loading the URL itself.
        Logger.verbose("Handle url: %s", url)

        // Only https URLs on the frontend domain plus the authorization path are rewritten. The
        // rewritten URL is loaded instead of the original.
        if (url.startsWith("https://" + getResourceString(R.string.frontend_domain) + getResourceString(R.string
                        .authorization_path))) {
            view.loadUrl(buildLoginUrl(url))
            return true
        } else if (url.startsWith(getResourceString(R.string.login_ok_url))
                || url.startsWith(getResourceString(R.string.login_ok_url2))
                || url.startsWith(getResourceString(R.string.order_ok_url))) {
            // onLoginComplete runs before the authentication request is even sent. Overrides
            // cannot assume the login succeeded.
            onLoginComplete()
            authenticate()
            return true
        } else if (url.endsWith(getResourceString(R.string.login_cancel_path))) {
            listener?.onLoginClosed()
            return true
        } else if (url.endsWith(getResourceString(R.string.login_order_path))) {
            // This URL matched by endsWith, so it has no trailing query, and "?" starts a new one.
            val orderUrl = "$url?content=maksumuuri"
            UrlLauncher.openExternalUrl(orderUrl, activity.applicationContext)
            return true
        } else if (url.endsWith(getResourceString(R.string.login_sanomatili_wtf_path))) {
            UrlLauncher.openExternalUrl(url, activity.applicationContext)
            return true
        } else if (url.endsWith(getResourceString(R.string.login_voucher_path))) {
            val intent = Intent(activity, VoucherLoginActivity::class.java)
            // The activity's result handler must match request code 11000.
            activity.startActivityForResult(intent, 11000)
            return true
        }

        // False lets the web view load the URL as usual.
        return false
    }

    open fun onLoginComplete() {

    }

    /**
     * Copies cookies from API (sacu) to frontend
     */
    private fun copyApiCookies() {
        val cookieManager = CookieManager.getInstance()
        // Writes pending cookie changes to storage before they are read back.
        cookieManager.flush()

        // getCookie gives null when the API set no cookie; then there is nothing to copy.
        val cookies = cookieManager.getCookie(getResourceString(R.string.base_url)) ?: return
        val cookieDomain = getResourceString(R.string.frontend_domain)
        // getCookie gives "a=1; b=2". Each pair is set on the frontend domain with path=/ so every
        // frontend page receives it.
        for (cookie in cookies.split(";")) {
            cookieManager.setCookie(cookieDomain, cookie + "; path=/")
        }
    }

    /**
     * Makes authentication request to verify login.
     */
    private fun authenticate() {
        val service = NetworkClient.getRetrofit().create<LataamoService>(LataamoService::class.java)

        // observeOn(io) puts the callbacks below, including AppState, on an io thread; the
        // listener hears of the result on the main thread.
        service.authenticate
                .observeOn(Schedulers.io())
                .subscribe(object : ErrorHandlingObserver<Authentication>(activity) {
                    override fun onNext(authentication: Authentication) {
                        // Any code other than logged_in is treated as a failed login.
                        if ("logged_in" == authentication.code) {
                            AppState.getInstance().user = authentication.user

                            // User data loads separately. Login success is reported without
                            // waiting for it.
                            service.getUserData(authentication.user!!.username)
                                    .observeOn(Schedulers.io())
                                    .subscribe(object : ErrorHandlingObserver<UserData>() {
                                        override fun onNext(userData: UserData) {
                                            AppState.getInstance().userData = userData
                                        }
                                    })

                            // Each login starts the wait for the login reminder again.
                            WorkManager.getInstance(activity).enqueueUniqueWork("login_reminder", ExistingWorkPolicy.REPLACE,
                                    OneTimeWorkRequest.Builder(NotificationScheduler::class.java)
                                            .setInitialDelay(RemoteConfigManager.offlineNotificationThreshold, TimeUnit.MILLISECONDS)
                                            .build())

                            val tm = UserTagManager
                            tm.setUserId(authentication.user!!.analyticsId)
                            // The analytics id is saved only when tracking is not opted out.
                            // Otherwise an empty value replaces it.
                            if (!tm.isTrackingOptedOut) {
                                AppState.saveShogunId(authentication.user!!.analyticsId)
                            } else {
                                AppState.saveShogunId("")
                            }

                            // Cookies are copied only when a listener exists, and before that
                            // listener hears of success.
                            listener?.let {
                                copyApiCookies()
                                activity.runOnUiThread { it.onLoginSuccess() }
                            }
                        } else {
                            // Only too_many_sessions is reported. The login closes for every
                            // failure.
                            if ("too_many_sessions" == authentication.logoutReason) {
                                ConnectivityMonitor.reportTooManySessions(authentication.logoutTime)
                            }


                            listener?.let {
                                activity.runOnUiThread { it.onLoginClosed() }
                            }
                        }
                    }
                })
    }

    /**
     * Builds correct login url from intent
     *
     * @param deepLinkUrl url from intent
     * @return corrected url as string
     */
    fun buildLoginUrl(deepLinkUrl: String): String {
        Logger.debug("Extracted login url from intent: %s", deepLinkUrl)

        // Swaps the frontend domain plus authorization path for the API domain +
        // "/sacu/authorization". The rest of the URL, including its query, is kept.
        val url = deepLinkUrl.replace(
                getResourceString(R.string.frontend_domain) + getResourceString(R.string.authorization_path),
                getResourceString(R.string.api_domain) + "/sacu" + "/authorization")

        // useCode=1 is added after any existing query parameters.
        val builtUrl = Uri.parse(url).buildUpon().appendQueryParameter("useCode", "1").build().toString()
        Logger.debug("Converted login url to: %s", builtUrl)

        return builtUrl
    }

    /**
     * Handle overriding url for android sdk between 1 and 23.
     *
     * @param view view with url
     * @param url  url to handle
     *
     * @return true if url was handled otherwise false
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(view, url)
    }

    /**
     * Handle overriding url for android sdk 24 and up.
     *
     * @param view    web view with the url
     * @param request web resource request that lead to url loading
     *
     * @return true if url was handled otherwise false
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Both overloads route to handleUrl, so old and new API levels behave alike.
        return handleUrl(view, request.url.toString())
    }

    /**
     * Helper method for getting resource strings.
     *
     * @param id id of the resource
     *
     * @return resource string
     */
    private fun getResourceString(id: Int): String {
        return activity.getString(id)
    }

}
