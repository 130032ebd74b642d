/*
 * Paywall screen backed by LogoutViewModel, where each of four LiveData events maps to one action:
 * going back, opening the add-entitlement screen, opening login, or ordering. Every navigation
 * goes through the base navigate with this screen's rootViewId. Login and the external order page
 * are wrapped in ifNetworkAvailable, and an analytics nav event is sent just before each
 * navigation except the site-ordering one.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.PageInfo
import app.account.ExternalUrlHelper
import app.account.LogoutViewModel
import app.account2.RemoteConfigManager
import app.databinding.OnboardingNotLoggedInEndBaseBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

class PaywallNoValidOrderFragment :
    BaseOnboardingFragment<LogoutViewModel, OnboardingNotLoggedInEndBaseBinding>() {

    override val layoutRes = R.layout.paywall_no_valid_order_fragment
    override val viewModelClass = LogoutViewModel::class.java
    override val rootViewId = R.id.paywall_no_valid_order

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again when it is recreated.
        viewModel.retryEvent.observe(
            viewLifecycleOwner
        ) { aBoolean -> goBack(aBoolean) }

        viewModel.dialogEvent.observe(
            viewLifecycleOwner
        ) { navigateToEntitlement(it) }

        viewModel.logoutSuccess.observe(
            viewLifecycleOwner
        ) { showOrderDialog(it) }

        viewModel.refreshEvent.observe(
            viewLifecycleOwner
        ) { handleLoginState(it) }

        // Sent on every view creation, including when the user comes back to this screen from the
        // back stack.
        AnalyticsTracker.trackScreen(PageInfo("Paywall", "/paywall/start"))
    }

    private fun goBack(aBoolean: Boolean?) {
        requireActivity().onBackPressed()
    }

    /**
     * Unlike login and ordering, this route is not wrapped in ifNetworkAvailable.
     */
    private fun navigateToEntitlement(aBoolean: Boolean?) = navigate {
        AnalyticsTracker.sendNavEvent("paywall", "add entitlement", "no entitlement")
        it.navigate(R.id.action_paywall_no_valid_order_to_paywall_add_entitlement)
    }

    private fun showOrderDialog(aBoolean: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate {
                AnalyticsTracker.sendNavEvent("paywall", "login", "no entitlement")
                it.navigate(R.id.action_paywall_no_valid_order_to_onboarding_login)
            }
        }
    }

    private fun handleLoginState(isLoggedIn: Boolean?) {
        // The remote config flag picks the route: when set, it navigates to the order-from-site
        // destination with no network check and no analytics event. Otherwise the external order
        // page opens.
        if(RemoteConfigManager.isInAppOrderingDisabled) {
            navigate { it.navigate(R.id.action_paywall_no_valid_order_to_orderFromSiteFragment) }
        } else  {
            requireContext().ifNetworkAvailable {
                navigate {
                    AnalyticsTracker.sendNavEvent("paywall", "subscribe", "no subscription")
                    // The order URL and title come from string resources; whatever
                    // ExternalUrlHelper.builder.build returns from them is passed straight to
                    // navigate.
                    it.navigate(
                        ExternalUrlHelper.builder.build(
                            getString(R.string.order_url),
                            getString(R.string.order_url_title)
                        )
                    )
                }
            }
        }
    }
}
