/*
 * Drives the customer number submission screen. A confirm event from the view model starts
 * submission when the network is available, and each submit state that follows is mapped to a
 * destination. An in-use number leads to the error screen with IN_USE, and three failure states
 * share the GENERIC error. A loaded user goes to the logged-in end, while a form error only shows
 * a toast. A close menu item backs out through the activity.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.account.AddCustomerNumberViewModel
import account.AddEntitlementFragmentDirections
import app.databinding.ProgressToolbarBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

class AddEntitlementFragment : BaseOnboardingFragment<AddCustomerNumberViewModel, ProgressToolbarBinding>() {
    override val viewModelClass: Class<AddCustomerNumberViewModel>
        get() = AddCustomerNumberViewModel::class.java
    override val layoutRes: Int
        get() = R.layout.add_entitlement_fragment
    override val rootViewId: Int
        get() = R.id.paywall_add_entitlement
    override val toolbar: Toolbar?
        get() = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu is called, which supplies the close item handled in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)

        viewModel.confirmEvent.observe(viewLifecycleOwner) { showConfirmDialog() }
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                AddCustomerNumberViewModel.SubmitEvent.NUMBER_ALREADY_IN_USE -> navigate { nav -> nav.navigate(AddEntitlementFragmentDirections.actionToEntitlementError(EntitlementErrorType.IN_USE)) }
                AddCustomerNumberViewModel.SubmitEvent.ADD_FAILED,
                AddCustomerNumberViewModel.SubmitEvent.NETWORK_ERROR,
                AddCustomerNumberViewModel.SubmitEvent.USER_DATA_LOAD_FAILED -> {
                    navigate { nav -> nav.navigate(AddEntitlementFragmentDirections.actionToEntitlementError(EntitlementErrorType.GENERIC)) }
                }
                AddCustomerNumberViewModel.SubmitEvent.USER_DATA_LOADED -> navigate { nav ->
                    nav.navigate(R.id.action_paywall_add_entitlement_to_onboarding_logged_in_end)
                }
                // A form error keeps the user on this screen, and any state not listed falls to
                // the empty else branch with no effect.
                AddCustomerNumberViewModel.SubmitEvent.FORM_DATA_ERROR -> {
                    Toast.makeText(requireContext(), R.string.add_entitlement_form_error, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }

        }
    }

    private fun showConfirmDialog() {
        // When no network is reported, submission is not started at all.
        requireContext().ifNetworkAvailable {
            viewModel.submitCustomerNumber()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_close -> {
                // This inner return leaves the function with true directly, so the value of the
                // when is bypassed for this branch.
                activity?.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
