/*
 * Drives the feedback screen end to end under Robolectric against the backend started before each
 * test. Two tests reach FeedbackActivity, one from the settings row and one from the front-page
 * review banner, then wait for RatingFragment, pick a rating and send. A top rating ends on
 * PositiveFeedbackFragment. A low rating first shows the message field and ends on
 * NegativeFeedbackFragment. The third test holds the send on a TestScheduler until the activity is
 * destroyed and collects any errors RxJava would otherwise raise as uncaught.
 */
package app.feedback

import android.view.View
import android.widget.EditText
import app.util.AppPreferences
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.feedback.FeedbackActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import testing.Screens
import testing.Views
import testing.waitUntil
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class FeedbackFlowTest {

    /**
     * A getter rather than a stored value, so each use returns RuntimeEnvironment's current
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun topRatingFromSettingsIsSentAndThanked() {
        // Signing in first lets the form prefill the e-mail field with the user's name, which is
        // checked below.
        Screens.signIn("lukija", "lukija1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_settings)!!.performClick()
        // The settings rows appear asynchronously, so the row's text is waited for before the tap.
        waitUntil { Views.text(main, app.getString(R.string.drawer_feedback)) != null }
        Views.tap(main, app.getString(R.string.drawer_feedback))
        val feedback = openFeedback()
        assertFalse(feedback.findViewById<View>(R.id.button)!!.isEnabled)  // no rating picked yet
        // The signed-in user's name is offered as the e-mail address, not as the message
        assertEquals("lukija", feedback.findViewById<EditText>(R.id.feedback_email)!!.text.toString())
        assertEquals("", feedback.findViewById<EditText>(R.id.feedback_write)!!.text.toString())

        // rating_img5 is the highest rating, and sending it leads to the positive fragment.
        feedback.findViewById<View>(R.id.rating_img5)!!.performClick()
        Views.tap(feedback, app.getString(R.string.feedback_send))
        waitUntil { feedback.currentFragment is PositiveFeedbackFragment }
        waitUntil { Views.text(feedback, app.getString(R.string.feedback_rate_in_store)) != null }
        // The front page asks for a review no more
        assertTrue(AppPreferences.hasShownFeedback(app))
    }

    @Test
    fun lowRatingFromTheReviewBannerTakesAMessageAndEndsOnTheNegativePath() {
        // Four opens and thirty minutes are enough for the front page to show the review banner.
        AppPreferences.setOpenCount(app, 4)
        AppPreferences.setOpenTime(app, TimeUnit.MINUTES.toMillis(30))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { Views.text(main, app.getString(R.string.feedback_notification_message)) != null }
        Views.tap(main, app.getString(R.string.give_feedback))
        val feedback = openFeedback()

        val message = feedback.findViewById<EditText>(R.id.feedback_write)!!
        // The message field stays hidden until a low rating is picked.
        assertFalse(message.isShown)
        feedback.findViewById<View>(R.id.rating_img2)!!.performClick()
        waitUntil { message.isShown }
        message.setText("Lisää taskukirjoja")
        Views.tap(feedback, app.getString(R.string.feedback_send))
        waitUntil { feedback.currentFragment is NegativeFeedbackFragment }
        Views.tap(feedback, app.getString(R.string.feedback_close))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun aReplyThatComesAfterTheScreenIsClosedDoesNotCrashTheApp() {
        // The send waits on this scheduler until the screen is gone; errors that would end the app land here
        val io = TestScheduler()
        val uncaught = mutableListOf<Throwable>()
        // Every io() scheduler request now gets the TestScheduler, so queued work runs only when
        // triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Errors RxJava cannot deliver are added to this list instead of going to the default
        // handler.
        RxJavaPlugins.setErrorHandler { uncaught += it }
        try {
            val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
            // Triggering actions inside the wait lets io work queued during start-up run before
            // RatingFragment is checked.
            waitUntil { io.triggerActions(); feedback.get().currentFragment is RatingFragment }
            feedback.get().findViewById<View>(R.id.rating_img5)!!.performClick()
            Views.tap(feedback.get(), app.getString(R.string.feedback_send))
            // The screen is destroyed while the send is still held on the scheduler.
            feedback.pause().stop().destroy()
            // The late reply is run repeatedly until the limit. runCatching absorbs the wait's
            // failure when no error ever arrives, which is the expected case.
            runCatching { waitUntil(2_000) { io.triggerActions(); uncaught.isNotEmpty() } }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            // Restores RxJava's default scheduler and error handler even if an assertion failed,
            // so later tests are not affected.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Screens.next must yield the FeedbackActivity the tap started; the cast fails otherwise. The
     * wait then holds until the rating picker is shown.
     */
    private fun openFeedback(): FeedbackActivity {
        val feedback = Screens.next() as FeedbackActivity
        waitUntil { feedback.currentFragment is RatingFragment }
        return feedback
    }
}
