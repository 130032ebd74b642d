/*
 * Robolectric tests, each run after Backend.start(), that drive MainActivity's bottom bar and
 * check what reaches analytics: screen names, whether the tracking switch blocks sends, and
 * whether sign-in keeps the user's analytics id.
 */
package analytics

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.SwitchCompat
import app.attributes.AppState
import com.urbanairship.UAirship
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner
import testing.Backend
import testing.Browser
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class AnalyticsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun fragmentScreensAreReported() {
        // setup() takes the activity through create, start and resume so its bottom bar can be
        // clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { "Settings" in UAirship.shared().analytics.screens }
    }

    @Test
    fun trackingSwitchDecidesWhatIsTracked() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The object whose flushCount is compared below is the one
        // LataamoApplication.getImageCache() returns.
        val analytics = LataamoApplication.getImageCache()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        // Settings is ready once it shows two switches; the last one is the tracking switch.
        waitUntil { Views.all(main).count { it is SwitchCompat } == 2 }
        // Opted out until the user allows tracking: opening a tab sends nothing
        val tracking = Views.all(main).filterIsInstance<SwitchCompat>().last()
        assertFalse(tracking.isChecked)
        var sent = analytics.flushCount
        main.findViewById<View>(R.id.bottomnav_own)!!.performClick()
        // An unchanged count shows that opening the own tab sent nothing while opted out.
        assertEquals(sent, analytics.flushCount)

        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        // The settings screen is opened again and its switches looked up afresh before each
        // toggle.
        waitUntil { Views.all(main).count { it is SwitchCompat } == 2 }
        Views.all(main).filterIsInstance<SwitchCompat>().last().performClick()
        assertFalse(UserTagManager.isTrackingOptedOut)
        main.findViewById<View>(R.id.bottomnav_own)!!.performClick()
        assertTrue(analytics.flushCount > sent)

        // Signing in keeps the user's analytics id only while tracking is allowed
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil { Views.all(login).any { it is WebView } }
        // signIn fills the login page's web view and must report success; the activity finishing
        // marks the end of the login.
        assertTrue(Browser.signIn(Views.all(login).filterIsInstance<WebView>().first(), "lukija", "lukija1"))
        waitUntil { login.isFinishing }
        assertEquals(AppState.getInstance().user.analyticsId, AppState.getShogunId())

        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        waitUntil { Views.all(main).count { it is SwitchCompat } == 2 }
        Views.all(main).filterIsInstance<SwitchCompat>().last().performClick()
        assertTrue(UserTagManager.isTrackingOptedOut)
        // The baseline is taken again after opting back out, so the last check sees only sends
        // from the own tab.
        sent = analytics.flushCount
        main.findViewById<View>(R.id.bottomnav_own)!!.performClick()
        assertEquals(sent, analytics.flushCount)
    }
}
