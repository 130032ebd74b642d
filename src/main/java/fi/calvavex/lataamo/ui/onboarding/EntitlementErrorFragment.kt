/*
 * Shows an entitlement error whose type arrives as a navigation argument and is handed to the view
 * model. The view model's navigation actions are then turned into activity-level moves. Contacting
 * customer service opens a web activity, quitting finishes the activity and trying again goes
 * back. Using another account, when the network is available, logs an analytics event and opens
 * login.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.account.EntitlementErrorFragmentArgs
import app.account.EntitlementViewModel
import app.databinding.ToolbarBinding3
import app.reader.ifNetworkAvailable
import analytics.AnalyticsTracker
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.webviews.WebActivity

class EntitlementErrorFragment : BaseOnboardingFragment<EntitlementViewModel, ToolbarBinding3>() {
    override val layoutRes: Int
        get() = R.layout.entitlement_error_fragment
    override val viewModelClass: Class<EntitlementViewModel>
        get() = EntitlementViewModel::class.java
    override val rootViewId: Int
        get() = R.id.paywall_add_entitlement_error
    override val toolbar: Toolbar?
        get() = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The error type comes from navigation arguments; without arguments setErrorType is never
        // called.
        arguments?.let {
            val type = EntitlementErrorFragmentArgs.fromBundle(it).errorType
            viewModel.setErrorType(type)
        }

        // Needed so the close item from onCreateOptionsMenu is shown and handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        viewModel.navigationActions.observe(viewLifecycleOwner) { handleErrorAction(it) }
    }

    /**
     * A null action or any value not listed falls to the empty else branch and is ignored.
     */
    private fun handleErrorAction(action: EntitlementViewModel.NavigationAction?) {
        when (action) {
            EntitlementViewModel.NavigationAction.CONTACT_CUSTOMER_SERVICE -> WebActivity.start(requireActivity(), "https://support.example/customer-service", "")
            EntitlementViewModel.NavigationAction.QUIT -> activity?.finish()
            EntitlementViewModel.NavigationAction.TRY_AGAIN -> activity?.onBackPressed()
            EntitlementViewModel.NavigationAction.USE_OTHER_ACCOUNT ->  requireContext().ifNetworkAvailable {
                navigate {
                    // Sent inside the navigate block, just before the move to login.
                    AnalyticsTracker.sendNavEvent("onboarding", "login", "start")
                    it.navigate(R.id.action_paywall_add_entitlement_error_to_onboarding_login)
                }
            }
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_close -> {
                activity?.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
