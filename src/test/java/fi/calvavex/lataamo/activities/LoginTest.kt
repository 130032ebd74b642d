/*
 * Signs in through the login web view, against the backend that each test starts, in three ways:
 * from the settings tab, from a deep link, and with an account already signed in on other devices.
 * Each path waits for the login activity to finish and then checks AppState's user. The settings
 * path also hands the result back to MainActivity and logs out. The device test expects a
 * forced-logout dialog that returns settings to the login row.
 */
package fi.calvavex.lataamo.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.attributes.AppState
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(AppTestRunner::class)
class LoginTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun signInFromSettingsThenLogOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.text(main.get(), app.getString(R.string.drawer_login)) != null }
        Views.tap(main.get(), app.getString(R.string.drawer_login))
        // Robolectric only records the start. The request code must be 10000, and the recorded
        // intent is replayed below.
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(10000, started.requestCode)

        // Builds a real LoginActivity from the recorded intent so the web sign-in can run.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()
        assertTrue(Browser.signIn(webView(login), "tilaaja", "tilaaja1"))
        waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("tilaaja", AppState.getInstance().user.username)
        assertTrue(3 in AppState.getInstance().user.roles)

        // Back on settings, the logout row replaces the login row; logging out ends the server's session
        shadowOf(main.get()).receiveResult(started.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Pausing and resuming reruns the screen's resume work after the result is delivered, and
        // the logout row is then waited for.
        main.pause().resume()
        waitUntil { Views.text(main.get(), app.getString(R.string.drawer_logout)) != null }
        // The session cookie is read before the logout, because the check on the server afterwards
        // needs the old session.
        val session = CookieManager.getInstance().getCookie(app.getString(R.string.base_url))
        Views.tap(main.get(), app.getString(R.string.drawer_logout))
        waitUntil { Views.text(main.get(), app.getString(R.string.drawer_login)) != null }
        assertNull(AppState.getInstance().user)
        // The server must report the old session as logged out, not merely the app forgetting its
        // user.
        assertTrue(Backend.authenticate(session).contains("\"code\": \"logged_out\""))
    }

    @Test
    fun deepLinkSignsInAndOpensTheMainScreen() {
        // Built from the frontend domain and authorization path strings. resolveActivity must
        // route the link to DeepLinkLoginActivity.
        val address = "http://" + app.getString(R.string.frontend_domain) + app.getString(R.string.authorization_path)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$address?source=email"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeepLinkLoginActivity::class.java.name, target)

        val deepLink = Robolectric.buildActivity(DeepLinkLoginActivity::class.java, link).setup().get()
        assertTrue(Browser.signIn(webView(deepLink), "lukija", "lukija1"))
        waitUntil { deepLink.isFinishing }
        // After signing in, the deep-link screen finishes and starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(deepLink).nextStartedActivity.component!!.className)
        assertEquals("lukija", AppState.getInstance().user.username)
    }

    @Test
    fun signingInOnTooManyDevicesForcesALogout() {
        // nanoTime makes the name unique, so registration does not clash with users registered
        // earlier on the server.
        val username = "laite" + System.nanoTime()
        assertEquals(302, Backend.post("sacu/register", "username=$username&password=salasana&first_name=Laura&last_name=Laite&email=$username@example.com"))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(Browser.signIn(webView(login), username, "salasana"))
        waitUntil { login.isFinishing }
        // Three more sign-ins from outside the app, which the test name marks as too many devices
        // for this account.
        repeat(3) { assertEquals(302, Backend.post("sacu/login", "username=$username&password=salasana")) }  // other devices

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        // The dialog appears asynchronously, so its showing state is polled.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title is read from AppCompat's alertTitle view in the dialog.
        assertEquals(app.getString(R.string.forced_logout_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { Views.text(main, app.getString(R.string.drawer_login)) != null }
        assertNull(AppState.getInstance().user)
    }

    /**
     * The web view is added after the activity starts, so it is waited for; the first one found is
     * used.
     */
    private fun webView(activity: Activity): WebView {
        waitUntil { Views.all(activity).any { it is WebView } }
        return Views.all(activity).filterIsInstance<WebView>().first()
    }
}
