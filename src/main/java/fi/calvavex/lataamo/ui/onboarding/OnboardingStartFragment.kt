/*
 * Runs the first onboarding screen. It reports itself as the ONBOARDING_LOGIN screen and sends a
 * fixed page view from onFirstResume. Once the base onViewCreated has run, it observes four
 * view-model events on viewLifecycleOwner and turns each into an action: go to login, go to the
 * month-free offer, or open the terms or privacy link. Login and both links run inside
 * ifNetworkAvailable, but the month-free navigation does not.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import analytics.ScreenProvider
import app.account.OnboardingViewModel
import app.databinding.GuidelineImageBinding
import app.reader.ifNetworkAvailable
import app.reader.openLink
import fi.calvavex.lataamo.R

class OnboardingStartFragment : BaseOnboardingFragment<OnboardingViewModel, GuidelineImageBinding>(), ScreenProvider {

    override val viewModelClass: Class<OnboardingViewModel> = OnboardingViewModel::class.java

    private val layoutId = R.layout.onboarding_start_fragment

    override val screen: ScreenProvider.Screen
        get() = ScreenProvider.Screen.ONBOARDING_LOGIN

    override val layoutRes: Int get() = layoutId

    /**
     * The page name and path are fixed here and are separate from the screen value returned above.
     */
    override fun onFirstResume() = AnalyticsTracker.trackScreen(
        AnalyticsTracker.PageInfo("Onboarding", "/onboarding/start")
    )

    private val viewId = R.id.onboarding_start

    override val rootViewId: Int get() = viewId


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each handler ignores its Boolean payload, so only the arrival of an emission matters.
        viewModel.loginSuccess.observe(viewLifecycleOwner, ::showLoginPrompt)
        viewModel.noSubscriptionEvent.observe(viewLifecycleOwner, ::navigateToMonthFree)
        viewModel.termsEvent.observe(viewLifecycleOwner, ::showOrderPrompt)
        viewModel.policyEvent.observe(viewLifecycleOwner, ::showConsentPrompt)
    }

    private fun showLoginPrompt(event: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate { nav -> nav.navigate(R.id.action_onboarding_start_to_onboarding_login) }
        }
    }

    private fun navigateToMonthFree(event: Boolean?) {
        navigate { nav -> nav.navigate(R.id.action_onboarding_start_to_onboarding_month_free) }
    }

    private fun showOrderPrompt(event: Boolean?) {
        requireContext().ifNetworkAvailable {
            openLink(requireContext(), getString(R.string.fue_terms_link))
        }
    }

    private fun showConsentPrompt(event: Boolean?) {
        requireContext().ifNetworkAvailable {
            openLink(requireContext(), getString(R.string.fue_privacy_link))
        }
    }

}
