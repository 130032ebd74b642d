/*
 * A confirmation dialog for leaving a web view that cannot be cancelled by tapping outside it.
 * Each button reports the choice twice. It goes to the target fragment through onActivityResult
 * with RESULT_OK or RESULT_CANCELED, and to the host activity, if that activity implements
 * ExitDialogListener, together with the fragment tag and the button's which value.
 */
package fi.calvavex.lataamo.ui.webviews

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import fi.calvavex.lataamo.R

class ExitDialogFragment : DialogFragment() {
    private var listener: ExitDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is captured in onCreate. A host that does not implement the interface leaves
        // listener null, and then only the target fragment hears the result.
        listener = activity as? ExitDialogListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
                .setMessage(R.string.webview_exit_dialog_message)
                .setCancelable(false)

        builder.setPositiveButton(R.string.webview_exit_dialog_confirm) { _: DialogInterface, which: Int ->
            targetFragment?.onActivityResult(targetRequestCode, AppCompatActivity.RESULT_OK, Intent())
            listener?.onDialogResult(tag, which)
        }
        builder.setNegativeButton(R.string.webview_exit_dialog_cancel) { _: DialogInterface, which: Int ->
            targetFragment?.onActivityResult(targetRequestCode, AppCompatActivity.RESULT_CANCELED, Intent())
            listener?.onDialogResult(tag, which)
        }

        return builder.create()
    }

    interface ExitDialogListener {
        fun onDialogResult(dialogFragmentTag: String?, which: Int)
    }
}
