/*
 * Shows the voucher login screen, backed by LoginViewModel, and closes on either of its two
 * outcomes. A cancel event just finishes the activity. A login response stores the returned user
 * in AppState and finishes with RESULT_OK, so a caller that started it for a result can tell a
 * success from a cancellation.
 */
package fi.calvavex.lataamo.ui.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.attributes.AppState
import app.databinding.TitleBarBaseBinding
import app.reader.ViewModelActivity
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.authentication.User
import app.login.LoginViewModel

class VoucherLoginActivity : ViewModelActivity<LoginViewModel, TitleBarBaseBinding>() {

    override val layoutRes: Int = R.layout.voucher_login_activity
    override val viewModelClass: Class<LoginViewModel> = LoginViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.cancel.observe(this) {
            finish()
        }

        // If we got a user, save the user to APPSTATE and end this activity
        viewModel.loginResponseUser.observe(this) { user: User? ->
            AppState.getInstance().setUser(user)
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VoucherLoginActivity::class.java)
            // NEW_TASK lets start be called with a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
