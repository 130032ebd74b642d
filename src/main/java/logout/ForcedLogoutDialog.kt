package logout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.account2.UserSessionManager
import fi.calvavex.lataamo.R

/**
 * Tells the user the session was ended because the account is signed in on too many devices. The
 * server has already ended the session, so closing the dialog ends it on the device too.
 */
class ForcedLogoutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.forced_logout_title)
            .setMessage(R.string.forced_logout_message)
            .setPositiveButton(R.string.error_dialog_close) { _, _ -> UserSessionManager.logout() }
            .create()
    }
}
