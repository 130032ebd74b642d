/*
 * Follows a story from its end page to a shared link, against the backend. Story 101 is opened in
 * ReaderActivity, paged to its last item and rated by tapping one of four star views. The rating
 * is then checked both in AppState and on the server through storedRating. The share chooser's
 * text must contain a link whose page contains the expected text. Opening that link through
 * MainActivity must start a ReaderActivity with the same page count that finishes loading its
 * first page.
 */
package fi.calvavex.lataamo.model

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import androidx.viewpager.widget.ViewPager
import app.attributes.AppState
import app.reading.IssuePagerAdapter
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import org.json.JSONObject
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
import testing.Screens
import testing.Views
import testing.waitUntil
import java.net.URL

@RunWith(AppTestRunner::class)
class RatingShareTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = Backend.start()

    @Test
    fun storyRatedAndSharedAtItsEndIsStoredByTheServerAndItsLinkOpensInTheReader() {
        Screens.signIn("lukija", "lukija1")

        // The story's last page is followed by its end page
        val reader = Robolectric.buildActivity(ReaderActivity::class.java,
            Intent(app, ReaderActivity::class.java).putExtra("story_id", 101)).setup().get()
        val pager = Views.all(reader).filterIsInstance<ViewPager>().first()
        waitUntil { (pager.adapter?.count ?: 0) > 0 }
        // count - 1 selects the last item, where the share text is then waited for.
        pager.currentItem = pager.adapter!!.count - 1
        waitUntil { Views.text(reader, app.getString(R.string.share_story)) != null }

        // A rating other than the one stored before, as the server keeps it across tests
        val stars = if (storedRating() == 4) 2 else 4
        // stars - 1 indexes the four star views: 4 taps imageView4 and 2 taps imageView2.
        reader.findViewById<View>(listOf(R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4)[stars - 1])!!.performClick()
        // The local state is waited for first, and the server's copy is then read to confirm it
        // was stored.
        waitUntil { AppState.getInstance().userData.getStoryRating(101) == stars }
        assertEquals(stars, storedRating())

        Views.tap(reader, app.getString(R.string.share_story))
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is the first run of non-space characters starting with http in the shared text.
        val link = Regex("http\\S+").find(text)!!.value
        // Fetches the link and expects its page to contain the text Repe ja kadonnut kartta.
        assertTrue(URL(link).readText().contains("Repe ja kadonnut kartta"))

        // Opened on a phone with the app, the link shows the story's pages in the reader
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        // MainActivity passes the link on by starting ReaderActivity for a result, and that intent
        // is replayed into a real reader.
        val shared = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val pages = Views.all(shared).filterIsInstance<ViewPager>().first()
        // The shared reader must have as many items as the original, end page included.
        waitUntil { pages.adapter?.count == pager.adapter!!.count }
        // The first page counts as loaded once its fragment's read_page_progress view is GONE.
        waitUntil { (pages.adapter as IssuePagerAdapter).getFragment(0)?.view?.findViewById<View>(R.id.read_page_progress)?.visibility == View.GONE }
    }

    /** The rating of story 101 that the server holds for the signed-in user. */
    private fun storedRating(): Int {
        // The API path is appended straight to base_url, so the string must end with a slash.
        val base = app.getString(R.string.base_url)
        val connection = URL(base + "api/v2/users/lukija/data").openConnection()
        // Sends the session cookie held by the web views so the server answers for the signed-in
        // user.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(base))
        val ratings = JSONObject(connection.getInputStream().bufferedReader().readText()).getJSONObject("story_ratings")
        // Returns 0 when the user has no rating for 101, and the test then picks 4.
        return ratings.optInt("101", 0)
    }
}
