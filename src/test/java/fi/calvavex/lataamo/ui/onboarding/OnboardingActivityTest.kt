/*
 * Exercises the paywall that a logged-out user reaches by tapping a paid story, against the test
 * backend. paywallForPaidStory builds the main screen, taps the story on the browse tab, and
 * checks the recorded start request. It then builds the paywall from that same intent, so each
 * test begins from an identical paywall. The tests sign in an existing subscriber, follow a story
 * link on the order page, or register a fresh free user who adds a customer number. Sign-in goes
 * through the paywall's WebView with testing.Browser, and outcomes are read from the paywall's
 * shadow.
 */
package fi.calvavex.lataamo.ui.onboarding

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import app.attributes.AppState
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend
import testing.Browser
import testing.Screens
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class OnboardingActivityTest {

    /**
     * A getter, so each access returns the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    /** Taps the paid story "Kettu kuussa" on the browse tab, logged out, and opens the paywall it starts. */
    private fun paywallForPaidStory(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bottomnav_browse)!!.performClick()
        // The browse tab loads its list asynchronously. Any RecyclerView with rows satisfies the
        // wait, and the next line takes the first such list, so both agree on which list is
        // scrolled.
        waitUntil { Views.all(main).filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 0 } }
        Screens.scrollTo(Views.all(main).filterIsInstance<RecyclerView>().first { (it.adapter?.itemCount ?: 0) > 0 }, "Kettu kuussa")
        Views.tap(main, "Kettu kuussa")
        // Robolectric does not launch the paywall itself; the shadow records the request, and this
        // call takes it off the queue.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9443, started.requestCode)
        // Building the paywall from the recorded intent hands it the same extras the main screen
        // put there.
        val paywall = Robolectric.buildActivity(OnboardingActivity::class.java, started.intent).setup().get()
        waitUntil { Views.text(paywall, app.getString(R.string.paywall_title)) != null }
        return paywall
    }

    @Test
    fun paidStoryShowsThePaywallWhoseLoginLetsASubscriberRead() {
        val paywall = paywallForPaidStory()
        Views.tap(paywall, app.getString(R.string.onboarding_login))
        waitUntil { Views.all(paywall).any { it is WebView } }
        // signIn reports whether the page accepted the credentials, so a refused login fails here
        // rather than in a later wait.
        assertTrue(Browser.signIn(Views.all(paywall).filterIsInstance<WebView>().first(), "tilaaja", "tilaaja1"))
        waitUntil { paywall.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        // The result intent carries the story id 104 under KEY_STORY_ID, with -1 as the value if
        // the extra is absent.
        assertEquals(104, shadowOf(paywall).resultIntent.getIntExtra(OnboardingActivity.KEY_STORY_ID, -1))
        assertEquals("tilaaja", AppState.getInstance().user.username)
    }

    @Test
    fun aStoryLinkOnTheOrderPageOpensThatStory() {
        val paywall = paywallForPaidStory()
        Views.tap(paywall, app.getString(R.string.paywall_order))
        waitUntil { Views.all(paywall).any { it is WebView } }
        val page = Views.all(paywall).filterIsInstance<WebView>().first()
        // Calls the WebView client's history callback directly, as though the page had navigated
        // to the story URL, without loading anything. The assertions below expect the id 103 taken
        // from that path.
        shadowOf(page).webViewClient.doUpdateVisitedHistory(page, app.getString(R.string.base_url) + "lue/tarina/103/", false)

        // peek leaves the request in the queue, so the next line can take it.
        waitUntil { shadowOf(paywall).peekNextStartedActivityForResult() != null }
        val reader = shadowOf(paywall).nextStartedActivityForResult.intent
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(103, reader.getIntExtra("story_id", -1))
    }

    @Test
    fun aFreeUserAddsACustomerNumberAfterOneInUseIsRefused() {
        // nanoTime gives a new username on each run, so the registration does not clash with an
        // account left by an earlier run.
        val username = "paperi" + System.nanoTime()
        // 302 is the answer the test expects from a successful registration.
        assertEquals(302, Backend.post("sacu/register", "username=$username&password=salasana&first_name=Paula&last_name=Paperi&email=$username@example.com"))
        val paywall = paywallForPaidStory()
        Views.tap(paywall, app.getString(R.string.onboarding_login))
        waitUntil { Views.all(paywall).any { it is WebView } }
        assertTrue(Browser.signIn(Views.all(paywall).filterIsInstance<WebView>().first(), username, "salasana"))
        // A signed-in user without a valid order gets this screen, and the paywall does not
        // finish.
        waitUntil { Views.text(paywall, app.getString(R.string.paywall_no_valid_order_title)) != null }
        Views.tap(paywall, app.getString(R.string.paywall_add_entitlement))
        waitUntil { paywall.findViewById<View>(R.id.add_entitlement_customer_number) != null }

        // This customer number is expected to be refused as already in use.
        submit(paywall, "7654321")
        waitUntil { Views.text(paywall, app.getString(R.string.entitlement_error_number_in_use_title)) != null }
        // Back from the error screen returns to the add form, which the next wait checks before
        // the second attempt.
        paywall.onBackPressed()
        waitUntil { paywall.findViewById<View>(R.id.add_entitlement_customer_number) != null }

        submit(paywall, "1234567")
        waitUntil { paywall.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).resultCode)
        // The backend is asked to authenticate the session cookie the WebView left behind. The
        // answer is matched as plain text, so the spacing of "[2, 3]" must match the backend's
        // output exactly.
        assertTrue(Backend.authenticate(CookieManager.getInstance().getCookie(app.getString(R.string.base_url))).contains("\"roles\": [2, 3]"))
    }

    /**
     * Both attempts use the same postal code, so they differ only in the customer number.
     */
    private fun submit(activity: Activity, customerNumber: String) {
        activity.findViewById<EditText>(R.id.add_entitlement_customer_number)!!.setText(customerNumber)
        activity.findViewById<EditText>(R.id.add_entitlement_postal_code)!!.setText("00100")
        Views.tap(activity, app.getString(R.string.add_entitlement_submit))
    }
}
