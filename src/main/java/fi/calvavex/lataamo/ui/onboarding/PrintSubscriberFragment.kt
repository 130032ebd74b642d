/*
 * Print-subscriber screen that turns three UserLogoutViewModel events into going back,
 * registering, or logging in. Both forward routes are wrapped in ifNetworkAvailable and pass
 * through the base navigate with this screen's rootViewId. No analytics are sent here.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.os.Bundle
import android.view.View
import app.account.UserLogoutViewModel
import app.databinding.ImageHeaderBinding
import app.reader.ifNetworkAvailable
import fi.calvavex.lataamo.R

class PrintSubscriberFragment : BaseOnboardingFragment<UserLogoutViewModel, ImageHeaderBinding>() {

    override val layoutRes = R.layout.print_subscriber_fragment
    override val viewModelClass = UserLogoutViewModel::class.java
    override val rootViewId = R.id.print_subscriber

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialogEvent leads back, retryEvent leads to registration, and logoutSuccess leads to
        // login; all three are bound to viewLifecycleOwner.
        viewModel.dialogEvent.observe(viewLifecycleOwner) { aBoolean -> goBack(aBoolean) }
        viewModel.retryEvent.observe(viewLifecycleOwner) { showRegisterDialog(it)  }
        viewModel.logoutSuccess.observe(viewLifecycleOwner) { showLoginDialog(it)  }
    }

    private fun goBack(aBoolean: Boolean?) {
        requireActivity().onBackPressed()
    }

    /**
     * Registration is reached only through ifNetworkAvailable, and the navigation itself goes
     * through navigate with rootViewId.
     */
    private fun showRegisterDialog(aBoolean: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate { it.navigate(R.id.action_print_subscriber_to_register_account) }
        }
    }
    /**
     * Login is also wrapped in ifNetworkAvailable, and it targets this screen's own action to the
     * onboarding login destination.
     */
    private fun showLoginDialog(aBoolean: Boolean?) {
        requireContext().ifNetworkAvailable {
            navigate { it.navigate(R.id.action_print_subscriber_to_onboarding_login) }
        }
    }
}
