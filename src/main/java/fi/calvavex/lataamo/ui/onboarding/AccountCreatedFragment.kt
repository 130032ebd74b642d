/*
 * Reacts to two events from the account view model once the view exists. A back event pops the
 * screen through the activity. A dialog event, when the network is available, sets the
 * activity-scoped boolean state and moves on to login.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account.AccountModel
import app.account.BooleanStateViewModel
import app.databinding.AccountCreatedBaseBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

/**
 * Fragment shown immediately after the user has registered a new account.
 */
class AccountCreatedFragment : BaseOnboardingFragment<AccountModel, AccountCreatedBaseBinding>() {

    override val layoutRes: Int
        get() =R.layout.account_created_fragment
    override val rootViewId: Int
        get() = R.id.account_created
    override val viewModelClass: Class<AccountModel>
        get() = AccountModel::class.java

    /**
     * Shared with the host activity rather than owned by this fragment. It is assigned in
     * onViewCreated, so reading it before then throws.
     */
    private lateinit var activityViewModel: BooleanStateViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel = ViewModelProvider(requireActivity()).get(BooleanStateViewModel::class.java)

        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { navigateBack() }
        viewModel.showDialogEvent.observe(viewLifecycleOwner) { showAccountCreatedDialog() }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun showAccountCreatedDialog() {
        requireContext().ifNetworkAvailable {
            navigate {
                // Set inside the navigate block, right before the move to login, so the flag
                // changes only if that block runs.
                activityViewModel.enabled = true
                it.navigate(R.id.action_account_created_to_onboarding_login)
            }
        }
    }
}
