package app.login.web

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import logging.Logger

/**
 * WebChromeClient for order flows.
 *
 *
 * Logs console messages of the page and opens windows that the page creates on a user gesture
 * with an external view intent.
 */
class OrderWebChromeClient : WebChromeClient() {

    /**
     * Logs each console message with its line and source, and still returns the default result.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val superResult = super.onConsoleMessage(consoleMessage)
        Logger.warn("OrderWebChrome: " + consoleMessage.message() + " -- From line " +
                consoleMessage.lineNumber() + " of " +
                consoleMessage.sourceId())
        return superResult
    }

    /**
     * On a user gesture with a link under the last hit test no window is created. The link opens through
     * ACTION_VIEW in another app, and true is returned. Other requests get the default handling.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        if (isUserGesture) {
            val result = view.hitTestResult
            val data = result.extra
                    ?: return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            val context = view.context
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
            context.startActivity(browserIntent)
            return true
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

}
