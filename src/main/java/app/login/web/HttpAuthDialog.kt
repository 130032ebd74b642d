package app.login.web

import android.content.Context
import android.text.InputType
import android.webkit.HttpAuthHandler
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import fi.calvavex.lataamo.R

/**
 * Asks for the user name and password of a page behind HTTP authentication. The handler gets the
 * credentials on confirm and is cancelled otherwise, so the request never stays pending.
 */
class HttpAuthDialog(private val context: Context, private val handler: HttpAuthHandler) {

    fun show() {
        val username = EditText(context).apply { setHint(R.string.http_auth_username) }
        val password = EditText(context).apply {
            setHint(R.string.http_auth_password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(username)
            addView(password)
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.http_auth_title)
            .setView(fields)
            .setPositiveButton(R.string.http_auth_login) { _, _ ->
                handler.proceed(username.text.toString(), password.text.toString())
            }
            .setNegativeButton(R.string.http_auth_cancel) { _, _ -> handler.cancel() }
            .setOnCancelListener { handler.cancel() }
            .show()
    }
}
