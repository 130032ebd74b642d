/*
 * Runs the order-from-site screen. After the base onViewCreated, it observes two view-model events
 * on viewLifecycleOwner: a back event goes through the activity's back handling, and a login event
 * navigates to login inside ifNetworkAvailable.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import app.account.ClickableItemViewModel
import app.databinding.RatingOverlayBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

class OrderFromSiteFragment : BaseOnboardingFragment<ClickableItemViewModel, RatingOverlayBinding>() {

    private val layoutId = R.layout.order_from_site_fragment

    override val viewModelClass: Class<ClickableItemViewModel> = ClickableItemViewModel::class.java

    private val viewId = R.id.orderFromSiteFragment

    override val layoutRes: Int get() = layoutId

    override val rootViewId: Int get() = viewId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.navigateBackEvent.observe(viewLifecycleOwner, ::navigateBack)
        viewModel.loginPromptEvent.observe(viewLifecycleOwner, ::showLoginPrompt)
    }

    private fun navigateBack(event: Boolean?) {
        // Going through the activity's back press lets registered back callbacks run instead of
        // popping the nav stack directly.
        requireActivity().onBackPressed()
    }

    private fun showLoginPrompt(event: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate { nav -> nav.navigate(R.id.action_orderFromSiteFragment_to_onboarding_login) }
        }
    }

}
