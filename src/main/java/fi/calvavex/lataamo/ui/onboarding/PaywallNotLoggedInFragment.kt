/*
 * Paywall screen for a signed-out user, driven by four NavigationViewModel events: going back,
 * subscribing, logging in, or moving to the print-subscriber screen. Each navigation passes
 * through the base navigate with this screen's rootViewId. The subscribe and login routes are
 * wrapped in ifNetworkAvailable and send an analytics event labelled "start".
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.PageInfo
import app.account.NavigationViewModel
import app.account2.RemoteConfigManager
import app.databinding.HeaderImageBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

class PaywallNotLoggedInFragment : BaseOnboardingFragment<NavigationViewModel, HeaderImageBinding>() {

    override val layoutRes = R.layout.paywall_not_logged_in_fragment
    override val viewModelClass = NavigationViewModel::class.java
    override val rootViewId = R.id.paywall_not_logged_in

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Each event is observed with viewLifecycleOwner, so handlers stop with the view and are
        // added again if it is recreated.
        viewModel.policyEvent.observe(
            viewLifecycleOwner
        ) { aBoolean -> goBack(aBoolean) }

        viewModel.subscriptionEvent.observe(
            viewLifecycleOwner
        ) { handleLoginState(it) }

        viewModel.loginEvent.observe(
            viewLifecycleOwner
        ) { showOrderDialog(it) }

        viewModel.welcomeEvent.observe(
            viewLifecycleOwner
        ) { navigateToPrintSubscriber(it) }

        // Uses the same page name and path as the no-valid-order paywall, so both screens are
        // tracked as one page.
        AnalyticsTracker.trackScreen(PageInfo("Paywall", "/paywall/start"))
    }

    private fun goBack(aBoolean: Boolean?) {
        requireActivity().onBackPressed()
    }

    private fun handleLoginState(isLoggedIn: Boolean?) {
        // When the remote flag is set, the user goes to the order-from-site destination with no
        // network check or event. Otherwise the month-free onboarding opens.
        if(RemoteConfigManager.isInAppOrderingDisabled) {
            navigate { it.navigate(R.id.action_paywall_not_logged_in_to_orderFromSiteFragment) }
        } else  {
            requireContext().ifNetworkAvailable {
                navigate {
                    AnalyticsTracker.sendNavEvent("paywall", "subscribe", "start")
                    it.navigate(R.id.action_paywall_not_logged_in_to_fue_boarding_month_free)
                }
            }
        }
    }

    private fun showOrderDialog(aBoolean: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate {
                AnalyticsTracker.sendNavEvent("paywall", "login", "start")
                it.navigate(R.id.action_paywall_not_logged_in_to_fue_login)
            }
        }
    }

    /**
     * Unlike the other routes, this one has no network check and sends no analytics event.
     */
    private fun navigateToPrintSubscriber(aBoolean: Boolean?) = navigate {
        it.navigate(R.id.action_paywall_not_logged_in_to_print_subscriber)
    }

}
