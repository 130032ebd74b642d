/*
 * Shows the settings screen and turns menu picks from its SettingsViewModel into navigation. When
 * the view is created it sends an open analytics event, registers a user listener on AppState that
 * asks the view model to refresh its logged-in state, and observes titleSelections. Each emitted
 * title id is routed by onMenuItemSelected to an order web page, feedback, FAQ, login, privacy or
 * voucher screen. The user listener is removed again on detach.
 */
package app.settings

import logging.Logger
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.PageInfo
import analytics.ScreenProvider
import analytics.ScreenProvider.Screen
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import app.attributes.AppState
import app.databinding.SettingsBinding
import app.reader.ViewModelFragment
import app.reader.openLink
import app.util.Md5Hasher
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.consent.ConsentActivity
import fi.calvavex.lataamo.ui.feedback.FeedbackActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.voucher.VoucherLoginActivity
import fi.calvavex.lataamo.ui.webviews.WebActivity

class SettingsFragment : ViewModelFragment<SettingsViewModel, SettingsBinding>(), ScreenProvider {
    private val layoutId = R.layout.settings_fragment
    private var propertyChangedCallback: OnPropertyChangedCallback? = null
    private val modelClass = SettingsViewModel::class.java
    /**
     * Runs the delayed login-state refresh that the user listener posts.
     */
    private val handler = Handler()

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the "open" event sent in onViewCreated, so each view shown produces one open
        // and one close event.
        AnalyticsTracker.sendNavEvent("settings - main", "close")
    }
    override fun onDetach() {
        super.onDetach()
        // Unregisters the user listener so AppState no longer triggers refreshes for this
        // fragment; onViewCreated registers a fresh one.
        AppState.getInstance().removeUserListener(propertyChangedCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, calling AppState.login with null and false.
        AppState.login(null, false)
    }

    override fun onViewCreated(view: View, inState: Bundle?) {
        AnalyticsTracker.sendNavEvent("settings - main", "open")
        // A listener from an earlier view of this fragment is dropped before a new one is added.
        AppState.getInstance().removeUserListener(propertyChangedCallback)
        propertyChangedCallback = object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, i: Int) {
                // The user has changed: refresh the login state after a short delay
                handler.postDelayed({
                    // The activity check skips the refresh if the fragment has left its activity
                    // during the 200 ms delay.
                    if (activity != null) viewModel.refreshLoginState()
                }, 200)
            }
        }
        AppState.getInstance().addUserListener(propertyChangedCallback)
        // Routes each title id emitted by the view model to onMenuItemSelected; using
        // viewLifecycleOwner stops delivery once this view is destroyed.
        viewModel.titleSelections.observe(viewLifecycleOwner) { onMenuItemSelected(this, it) }
    }

    override val screen: Screen
        get() = Screen.SETTINGS

    override val layoutRes: Int
        get() = layoutId

    override val viewModelClass: Class<SettingsViewModel>
        get() = modelClass

    companion object {
        /**
         * Titles with no branch here, including null, do nothing; logout never arrives here
         * because SettingsViewModel handles it itself.
         */
        private fun onMenuItemSelected(c: SettingsFragment, title: Int?) {
            when (title) {
                R.string.drawer_order -> {
                    WebActivity.start(c.activity, c.buildOrderUrl(), c.getString(R.string.order_url_title))
                    AnalyticsTracker.sendNavEvent("user menu", "click tilaa")
                }
                R.string.drawer_feedback -> {
                    FeedbackActivity.launch(c.activity)
                    AnalyticsTracker.sendNavEvent("user menu", "click anna palautetta")
                }
                R.string.drawer_faq -> openLink(c.requireContext(), c.getString(R.string.path_faq), FaqClickAction)
                // If the fragment has no activity, the analytics event is still sent but no login
                // screen opens.
                R.string.drawer_login -> {
                    AnalyticsTracker.sendNavEvent("user menu", "click kirjaudu")
                    (c.activity as MainActivity?)?.openLogin()
                }
                R.string.drawer_privacy -> ConsentActivity.open(c.activity)
                R.string.drawer_voucher ->  {
                    AnalyticsTracker.sendNavEvent("user menu", "click voucher")
                    AnalyticsTracker.trackScreen(PageInfo(
                        "Kampanja",
                        "/kampanja"
                    ))
                    VoucherLoginActivity.start(c.requireContext())
                }
            }
        }
    }

    /**
     * With no user the result is the order_url string alone; with user "x" it becomes order_url +
     * "?uaid=" + Md5Hasher.md5("x").
     */
    private fun buildOrderUrl(): String {
        var orderUrl = ""
        // Add user details to order url if user credentials exist.
        if (AppState.getInstance().getUser() != null) {
            orderUrl = "?uaid=".plus(AppState.getInstance().getUser().username?.let { Md5Hasher.md5(it) })
        }

        orderUrl = getString(R.string.order_url) + orderUrl
        Logger.log(orderUrl)

        return orderUrl
    }

    /**
     * Passed to openLink as the FAQ callback; invoking it sends the FAQ nav event and a screen
     * view.
     */
    private object FaqClickAction : () -> Unit {
        override fun invoke() {
            logFaqOpened()
        }

        private fun logFaqOpened() {
            AnalyticsTracker.sendNavEvent("user menu", "click usein kysyttyä")
            AnalyticsTracker.trackScreen(PageInfo(
                "FAQ Screen",
                "/faq",
                "Faq"
            ))
        }
    }
}
