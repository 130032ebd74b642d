/*
 * Drives the reader against the test backend through several cases. A story is opened from an
 * issue's contents and paged through to its end page. A paid story leads to the paywall instead.
 * Pages refused without a session lead to login. Reading history is stored on the server.
 * openReader, pager, pages and showPage form a single path: scroll and tap the contents list, take
 * the started ReaderActivity from Screens.next, then show each page by setting the ViewPager's
 * item and waiting for that page's progress bar to disappear.
 */
package fi.calvavex.lataamo.ui.reading

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.attributes.AppState
import app.network.NetworkClient
import app.reading.EndOfStoryFragment
import app.reading.IssuePagerAdapter
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.activities.LoginActivity
import fi.calvavex.lataamo.network.LataamoService
import fi.calvavex.lataamo.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTestRunner
import testing.Backend
import testing.Browser
import testing.Screens
import testing.Views
import testing.waitUntil

/**
 * Issue 2 needs the paid role; its story 103 (3 pages) is free and its story 104 is paid.
 * lukija holds only the free role.
 */
@RunWith(AppTestRunner::class)
class ReaderTest {

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun freeStoryOfAPaidIssueIsReadByAUserWithoutTheRole() {
        Screens.signIn("lukija", "lukija1")
        val contents = Screens.openContents(2).get()
        val reader = openReader(contents, "Tohtori Tikan keksintö")
        assertEquals(103, reader.intent.getIntExtra("story_id", -1))
        val pages = pages(reader)
        // Three story pages plus one end page give the adapter 4 positions.
        assertEquals(4, pages.count)
        // Positions 0 to 2 are the story's three pages.
        for (page in 0 until 3) showPage(reader, page)
        // Position 3 is the end page. It is checked by its fragment type rather than through
        // showPage, which waits for a page's progress bar.
        pager(reader).currentItem = 3
        waitUntil { pages.getFragment(3)?.view != null }
        assertTrue(pages.getFragment(3) is EndOfStoryFragment)
    }

    @Test
    fun paidStoryIsRefusedToThatUserWithThePaywall() {
        Screens.signIn("lukija", "lukija1")
        val contents = Screens.openContents(2).get()
        Screens.scrollTo(list(contents), "Kettu kuussa")
        Views.tap(contents, "Kettu kuussa")

        // generateSequence stops at the first null, so this drains every start request the tap
        // recorded. That lets the next line prove no reader start was queued beside the paywall.
        val started = generateSequence { shadowOf(contents).nextStartedActivityForResult }.toList()
        assertTrue(started.none { it.intent.component!!.className == ReaderActivity::class.java.name })
        val paywall = started.single { it.intent.component!!.className == OnboardingActivity::class.java.name }
        assertEquals(9443, paywall.requestCode)
        assertEquals(2, paywall.intent.getIntExtra(OnboardingActivity.KEY_ISSUE_ID, -1))
        // Story 104 starts on the issue's fourth page.
        assertEquals(3, paywall.intent.getIntExtra(OnboardingActivity.KEY_START_PAGE, -1))
    }

    @Test
    fun pagesRefusedForWantOfASessionLeadToLoginAndThenShow() {
        // With all cookies removed there is no session, so the backend refuses the reader's pages.
        CookieManager.getInstance().removeAllCookies(null)
        val contents = Screens.openContents(1).get()
        val reader = openReader(contents, "Repe ja kadonnut kartta")
        waitUntil { shadowOf(reader).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(reader).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, asked.intent.component!!.className)
        assertEquals(10000, asked.requestCode)

        val login = Screens.next()
        assertTrue(Browser.signIn(Views.all(login).filterIsInstance<WebView>().first(), "lukija", "lukija1"))
        waitUntil { login.isFinishing }
        // Passes the login screen's result back to the reader, which is then expected to load the
        // pages it was refused.
        Screens.returnResult(login, reader)
        // Page 0 showing proves the refused pages were fetched again after login.
        showPage(reader, 0)
    }

    @Test
    fun pageHistoryIsStoredAndOfferedAgain() {
        Screens.signIn("lukija", "lukija1")
        val contents = Screens.openContents(2).get()
        // A lambda, so each call reads the current entry. The waits below compare by identity,
        // because each server answer replaces the entry with a new object.
        val history = { AppState.getInstance().userData.storyHistory["103"] }
        var stored = history()
        var reader = openReader(contents, "Tohtori Tikan keksintö")
        showPage(reader, 0)
        // Each page shown is sent to the server; the answer replaces the local entry.
        waitUntil { history() !== stored }
        stored = history()
        showPage(reader, 1)
        waitUntil { history() !== stored }
        // The server keeps the page number, 1-based, where the user stopped.
        assertEquals(2, userDataOnServer().storyHistory["103"]!!.page)
        reader.onBackPressed()

        // The next start of the app loads the history from the server.
        val before = AppState.getInstance().userData
        // login(null, false, null) replaces userData, and the wait compares identity to see the
        // new object arrive.
        AppState.login(null, false, null)
        waitUntil { AppState.getInstance().userData !== before }
        // Remembered so that a dialog shown earlier cannot satisfy the wait below.
        val earlierPrompt = ShadowAlertDialog.getLatestAlertDialog()
        reader = openReader(contents, "Tohtori Tikan keksintö")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it !== earlierPrompt && it?.isShowing == true } }
        val prompt = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The title is built from the stored page number 2, the same value checked on the server
        // above.
        assertEquals(reader.getString(R.string.snackbar_continue_reading, 2), shadowOf(prompt).title.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the prompt moves to stored page 2, which is pager index 1.
        waitUntil { pager(reader).currentItem == 1 }
        showPage(reader, 1)
    }

    /** Taps the story in the contents and opens the reader it starts. */
    private fun openReader(contents: Activity, title: String): ReaderActivity {
        Screens.scrollTo(list(contents), title)
        Views.tap(contents, title)
        // Cast because the tapped story is expected to open the reader; any other activity fails
        // the test here.
        val reader = Screens.next() as ReaderActivity
        // The pager's adapter is set asynchronously, so the helpers below would fail on a null
        // adapter before this point.
        waitUntil { pager(reader).adapter != null }
        return reader
    }

    private fun pager(reader: Activity) = reader.findViewById<ViewPager>(R.id.viewpager)!!

    private fun pages(reader: Activity) = pager(reader).adapter as IssuePagerAdapter

    /** Swipes to [page] and waits until its image is shown in place of the progress bar. */
    private fun showPage(reader: Activity, page: Int) {
        pager(reader).currentItem = page
        // A page counts as shown once its progress bar is gone. A missing fragment or view makes
        // the comparison false and keeps the wait going.
        waitUntil { pages(reader).getFragment(page)?.view?.findViewById<View>(R.id.read_page_progress)?.visibility == View.GONE }
        // The bottom bar counts only story pages, leaving out the end page. With 4 positions and
        // page index 1, it reads "2 / 3".
        assertEquals("${page + 1} / ${pages(reader).count - 1}", reader.findViewById<TextView>(R.id.bottombar_reading_title)!!.text.toString())
    }

    /**
     * The first RecyclerView on the screen is taken to be the contents list.
     */
    private fun list(activity: Activity) = Views.all(activity).filterIsInstance<RecyclerView>().first()

    /**
     * Asks the server directly for the signed-in user's data and blocks until the first answer
     * arrives, so the check does not read the local copy.
     */
    private fun userDataOnServer() =
        NetworkClient.getRetrofit().create(LataamoService::class.java)
            .getUserData(AppState.getInstance().user.username).blockingFirst()
}
