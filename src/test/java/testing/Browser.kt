package testing

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The browser's part of a WebView, which runs no pages under Robolectric: from the page the
 * WebView was told to load, it follows the server's redirects, submits the stand-in's sign-in form
 * with the user name and password, keeps the cookies in android.webkit.CookieManager, and hands
 * each redirect URL to the app's WebViewClient as the WebView would, stopping when the client takes
 * one over; a page it leaves to the WebView after the sign-in (an order's thank-you page) is
 * reported to the client as loaded. Returns false when the server shows its form again (a refused
 * sign-in).
 */
object Browser {

    fun signIn(webView: WebView, username: String, password: String): Boolean {
        val client = shadowOf(webView).webViewClient
        var url = webView.url ?: error("the WebView has loaded no page")
        var form: String? = null
        var submitted = false
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
            if (form != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(form!!.toByteArray()) }
            }
            connection.headerFields["Set-Cookie"]?.forEach { CookieManager.getInstance().setCookie(url, it) }
            val location = connection.getHeaderField("Location")
            val page = (connection.errorStream ?: connection.inputStream).bufferedReader().use { it.readText() }
            if (location == null) {
                if (form != null) return false
                if (submitted) {
                    client.onPageStarted(webView, url, null)
                    client.onPageFinished(webView, url)
                    return true
                }
                val action = Regex("<form method='post' action='([^']*)'").find(page)?.groupValues?.get(1)
                    ?: error("no sign-in form at $url")
                url = URL(URL(url), action).toString()
                form = "username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
                submitted = true
                continue
            }
            url = URL(URL(url), location).toString()
            form = null
            if (client.shouldOverrideUrlLoading(webView, Redirect(Uri.parse(url)))) return true
        }
    }

    private class Redirect(private val url: Uri) : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
