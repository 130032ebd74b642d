package app.frontpage

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reader.BlockAdapter
import app.util.AppPreferences
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.util.concurrent.TimeUnit

/** The front page's banners: which one the start shows, by the opens and time the app has counted. */
@RunWith(AppTestRunner::class)
class FrontPagePromptTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    /** Opens the app once more after [opens] opens and [minutes] open; the banner's message, or null. */
    private fun bannerOnOpen(opens: Int, minutes: Long = 0, loggedIn: Boolean = false): String? {
        AppPreferences.setOpenCount(app, opens)
        AppPreferences.setOpenTime(app, TimeUnit.MINUTES.toMillis(minutes))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        waitUntil {
            Views.all(main).any { (((it as? RecyclerView)?.adapter as? BlockAdapter)?.itemCount ?: 0) > 0 } &&
                (!loggedIn || main.findViewById<View>(R.id.top_notificate_view)!!.visibility == View.VISIBLE)
        }
        val banner = main.findViewById<View>(R.id.top_notificate_view)!!
        val message = main.findViewById<TextView>(R.id.notification_message)!!.text.toString()
            .takeIf { banner.visibility == View.VISIBLE }
        controller.pause().stop().destroy()
        return message
    }

    @Test
    fun bannerFollowsOpensTimeAndEarlierAnswers() {
        val push = app.getString(R.string.notification_notification_message)
        val review = app.getString(R.string.feedback_notification_message)

        // Enabling notifications is offered on the 3rd and the 20th open only.
        assertEquals(push, bannerOnOpen(2))
        assertEquals(push, bannerOnOpen(19))
        assertNull(bannerOnOpen(3))
        // A review is asked after more than 3 opens and 30 whole minutes open.
        assertEquals(review, bannerOnOpen(4, minutes = 30))
        assertNull(bannerOnOpen(4, minutes = 29))
        // Notifications already on: no push banner.
        AppPreferences.setNotificationsEnabled(app, true)
        assertNull(bannerOnOpen(2))
        // Neither after the review banner has been answered, nor after feedback was sent.
        AppPreferences.setFeedbackBannerShown(app, true)
        assertNull(bannerOnOpen(4, minutes = 30))
        AppPreferences.setFeedbackBannerShown(app, false)
        AppPreferences.setFeedbackSent(app, true)
        assertNull(bannerOnOpen(4, minutes = 30))

        // A signed-in user whose e-mail is unverified is asked to verify it before anything else.
        AppPreferences.setNotificationsEnabled(app, false)
        signInNewUser()
        assertEquals(app.getString(R.string.verify_email_notification_message), bannerOnOpen(2, loggedIn = true))
    }

    /** Registers a user on the stand-in (e-mail not verified) and signs the app in as it. */
    private fun signInNewUser() {
        val username = "banneri" + System.nanoTime()
        assertEquals(302, Backend.post("sacu/register", "username=$username&password=salasana&first_name=Bea&last_name=Banneri&email=$username@example.com"))
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login: Activity = controller.get()
        waitUntil { Views.all(login).any { it is WebView } }
        assertTrue(Browser.signIn(Views.all(login).filterIsInstance<WebView>().first(), username, "salasana"))
        waitUntil { login.isFinishing }
        controller.pause().stop().destroy()
    }
}
