/*
 * Opens a URL in an external app that handles ACTION_VIEW for it, and flushes WebView cookies to
 * storage.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import logging.Logger

object UrlLauncher {

	@JvmStatic
	fun openExternalUrl(url: String?, context: Context): Boolean {
		val packageManager = context.packageManager
		val browserIntent = Intent(Intent.ACTION_VIEW).apply {
			// NEW_TASK lets a non-activity context, such as the application context, start the
			// activity.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
			data = Uri.parse(url)
		}
		// Resolving the intent first avoids an ActivityNotFoundException. When nothing can handle
		// the URL, the method logs it and returns false.
		val resolvedActivity = browserIntent.resolveActivity(packageManager)
		return if (resolvedActivity != null) {
			context.startActivity(browserIntent)
			true
		} else {
			Logger.e("Cannot resolve intent for url: $url")
			false
		}
	}

	// Writes the current cookies to persistent storage.
	fun clearCookies() {
		CookieManager.getInstance().apply {
			flush()
		}
	}
}
