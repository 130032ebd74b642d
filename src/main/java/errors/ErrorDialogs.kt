package errors

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import fi.calvavex.lataamo.R

/**
 * The network error dialogs: no connection, and a request that failed on the way.
 */
object ErrorDialogs {

    @JvmStatic
    fun connectionErrorDialog(): DialogFragment =
        MessageDialog.create(R.string.connection_error_dialog_title, R.string.connection_error_dialog_message)

    @JvmStatic
    fun networkErrorDialog(): DialogFragment =
        MessageDialog.create(R.string.network_error_dialog_title, R.string.network_error_dialog_message)

    /**
     * A title, a message and a button that closes it. The texts travel in the arguments, so the
     * dialog is rebuilt the same after recreation.
     */
    class MessageDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            return AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setMessage(args.getInt("message"))
                .setPositiveButton(R.string.error_dialog_close, null)
                .create()
        }

        companion object {
            fun create(@StringRes title: Int, @StringRes message: Int) = MessageDialog().apply {
                arguments = Bundle().apply {
                    putInt("title", title)
                    putInt("message", message)
                }
            }
        }
    }
}
