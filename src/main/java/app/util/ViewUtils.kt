package app.util

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import fi.calvavex.lataamo.LataamoApplication

object ViewUtils {

    /** The activity a view lives in, found through its context wrappers; null when there is none. */
    @JvmStatic
    fun getActivity(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** HTML from the server as styled text; null gives an empty text. */
    @JvmStatic
    fun getTextFromHtml(html: String?): CharSequence =
        if (html == null) "" else Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)

    /** A content href as a path relative to the base URL (without a leading slash). */
    @JvmStatic
    fun normalizeHref(href: String): String = href.trim().trimStart('/')

    /** A block for app version N is supported from version code N on. */
    @JvmStatic
    fun isVersionSupported(version: String): Boolean {
        val required = version.toIntOrNull() ?: return false
        val context = LataamoApplication.getAppContext()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return required <= info.longVersionCode
    }

    /** Large screens in landscape use the wide (sw720dp-land) layouts. */
    @JvmStatic
    fun isWideLayout(resources: Resources): Boolean =
        resources.configuration.smallestScreenWidthDp >= 720 &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** A short message from any thread, shown on the main thread. */
    @JvmStatic
    fun showMessage(@StringRes message: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(LataamoApplication.getAppContext(), message, Toast.LENGTH_LONG).show()
        }
    }
}
