/*
 * Follows an order from the settings tab through the order WebView to the thank-you dialog and on
 * to login. The web page is only loaded, not run, so the test plays the page's part. It registers
 * an account on the backend, signs it in with testing.Browser, and calls the OrderWebClient bridge
 * methods that the page's scripts would call. checkLoading comes first, and checkRegisterState is
 * answered only after the client has asked for it.
 */
package fi.calvavex.lataamo.ui.webviews

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend
import testing.Browser
import testing.Views
import testing.waitUntil
import java.net.URL
import kotlin.concurrent.thread

@RunWith(AppTestRunner::class)
class WebActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun anOrderFromSettingsEndsInTheThankYouDialogThatLeadsToLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.text(main, app.getString(R.string.drawer_order)) != null }
        Views.tap(main, app.getString(R.string.drawer_order))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(10003, started.requestCode)
        val order = Robolectric.buildActivity(WebActivity::class.java, started.intent).setup().get()
        val webView = Views.all(order).filterIsInstance<WebView>().first()
        // Only the prefix is checked, so extra path or query text after the order URL does not
        // fail the test.
        assertTrue(webView.url!!.startsWith(app.getString(R.string.order_url)))

        // The order form signs a new account in and orders; the thank-you page is a success URL
        val username = "tilaus" + System.nanoTime()
        // 302 is the answer the test expects from a successful registration.
        assertEquals(302, Backend.post("sacu/register", "username=$username&password=salasana&email=$username@example.com"))
        assertTrue(Browser.signIn(webView, username, "salasana"))
        // The page's answers to the client's scripts come on the JavaScript bridge's thread: the
        // stand-in's page has no spinner and no register button
        val bridge = shadowOf(webView).getJavascriptInterface("android") as OrderWebClient
        // Each bridge call runs on its own thread, as a bridge call comes off the main thread, and
        // join makes sure it has returned before the wait.
        thread { bridge.checkLoading("0") }.join()
        // The client answers checkLoading by loading a URL that asks for the register state, so
        // the test waits for that request before answering it.
        waitUntil { shadowOf(webView).lastLoadedUrl.contains("checkRegisterState") }
        // Answering false is expected to lead to the valid-account dialog checked below.
        thread { bridge.checkRegisterState(false) }.join()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.order_success_valid_account_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { order.isFinishing }
        // The positive button is expected to finish the order screen and start login.
        assertEquals(LoginActivity::class.java.name, shadowOf(order).nextStartedActivity.component!!.className)
    }
}
