/*
 * Covers issue contents and ReaderActivity. It checks that a story opened from the contents reads
 * on to EndOfIssueFragment and that continue reading returns to the page last read. It also checks
 * that the end page opened directly hides the reading controls, that the reader keeps its top bar
 * after being recreated, and that the contents menu's bookmark toggles the issue's favourite on
 * the server. Each test signs in as "tilaaja" first. loaded reads ReaderViewModel.contentLoaded,
 * and isFavoriteOnServer asks a fresh LataamoService for the user's data instead of using the
 * state the app has cached.
 */
package fi.calvavex.lataamo.ui.issuetoc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.attributes.AppState
import app.network.NetworkClient
import app.reading.EndOfIssueFragment
import app.util.AppPreferences
import app.reading.ReaderViewModel
import app.reading.IssuePagerAdapter
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.network.LataamoService
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class IssueTableOfContentTest {

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun contentsOpenTheFirstStoryWhichIsReadOnToTheEndPage() {
        Screens.signIn("tilaaja", "tilaaja1")
        // openContents returns a controller, and get() takes the activity from it.
        val contents = Screens.openContents(1).get()
        // The row is scrolled into view first, so that the tap finds its text.
        Screens.scrollTo(list(contents), "Repe ja kadonnut kartta")
        Views.tap(contents, "Repe ja kadonnut kartta")

        val reader = Screens.next() as ReaderActivity
        val pager = reader.findViewById<ViewPager>(R.id.viewpager)!!
        waitUntil { pager.adapter != null }
        val pages = pager.adapter as IssuePagerAdapter
        // Issue 1 has stories of 3 and 2 pages, then the end page.
        assertEquals(6, pages.count)
        // Pages 0 to 4 are story pages; the end page at index 5 is checked separately.
        for (page in 0 until 5) {
            pager.currentItem = page
            // The pager may not have created the fragment yet, so each step of the chain is
            // null-checked. A GONE progress view means the page has finished loading.
            waitUntil { pages.getFragment(page)?.view?.findViewById<View>(R.id.read_page_progress)?.visibility == View.GONE }
            // The bottom bar counts story pages from 1 and leaves out the end page: index 0 shows
            // "1 / 5" and index 4 shows "5 / 5".
            assertEquals("${page + 1} / 5", reader.findViewById<TextView>(R.id.bottombar_reading_title)!!.text.toString())
        }
        pager.currentItem = 5
        // The end page's fragment has to have a view before its type and text are checked.
        waitUntil { pages.getFragment(5)?.view != null }
        assertTrue(pages.getFragment(5) is EndOfIssueFragment)
        assertNotNull(Views.text(reader, reader.getString(R.string.info_read_next)))
    }

    @Test
    fun continueReadingOpensThePageLastRead() {
        Screens.signIn("tilaaja", "tilaaja1")
        val contents = Screens.openContents(1)
        Screens.scrollTo(list(contents.get()), "Repe ja kadonnut kartta")
        Views.tap(contents.get(), "Repe ja kadonnut kartta")
        val reader = Screens.next() as ReaderActivity
        val pager = reader.findViewById<ViewPager>(R.id.viewpager)!!
        waitUntil { pager.adapter != null }
        // The test visits pages 0 to 2 one at a time and waits after each for the stored history
        // to follow.
        for (page in 0..2) {
            pager.currentItem = page
            // The app keeps the page, 1-based, as the issue's history
            waitUntil { AppState.getInstance().userData.issueHistory["1"]?.page == page + 1 }
        }
        // Going back and handing the reader's result to the contents, followed by pause and
        // resume, makes the contents refresh from the updated history.
        reader.onBackPressed()
        Screens.returnResult(reader, contents.get())
        contents.pause().resume()

        Screens.scrollTo(list(contents.get()), reader.getString(R.string.info_continue_reading)).performClick()
        val again = Screens.next() as ReaderActivity
        waitUntil { loaded(again) }
        // History page 3, counted from 1, has to reopen at pager index 2.
        assertEquals(2, again.findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
    }

    @Test
    fun theEndPageOpenedDirectlyShowsNoReadingControls() {
        Screens.signIn("tilaaja", "tilaaja1")
        AppPreferences.setReaderInstructionsShown(RuntimeEnvironment.getApplication(), true)  // a reader used before
        // What ReaderActivity.launchIssue starts for the issue's end page
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java).putExtra("issue_id", 1).putExtra("currentPageIndex", 5)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        waitUntil { loaded(reader) }
        // Index 5 is the end page, so its fragment must be EndOfIssueFragment.
        assertTrue((reader.findViewById<ViewPager>(R.id.viewpager)!!.adapter as IssuePagerAdapter).getFragment(5) is EndOfIssueFragment)
        // With the end page open directly, the speed dial is gone and the page title in the bottom
        // bar is not shown.
        assertEquals(View.GONE, reader.findViewById<View>(R.id.speedDial)!!.visibility)
        assertFalse(reader.findViewById<View>(R.id.bottombar_reading_title)!!.isShown)
    }

    @Test
    fun theReaderKeepsItsBackButtonWhenTheScreenTurns() {
        Screens.signIn("tilaaja", "tilaaja1")
        // Issue 3 is opened straight into the reader, without going through the contents.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java).putExtra("issue_id", 3)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        waitUntil { loaded(reader.get()) }
        // The new screen binds the kept view model, which knows the issue's 6 pages by now
        reader.recreate()
        waitUntil { loaded(reader.get()) }
        // The top bar's back button must be visible again on the recreated screen.
        assertEquals(View.VISIBLE, reader.get().findViewById<View>(R.id.view_topbar_reader_binding_1)!!.visibility)
    }

    /**
     * A value that is still null, before loading has finished, counts as not loaded.
     */
    private fun loaded(reader: ReaderActivity) = ViewModelProvider(reader).get(ReaderViewModel::class.java).contentLoaded.value == true

    @Test
    fun bookmarkFromTheMenuIsSetAndRemovedOnTheServer() {
        Screens.signIn("tilaaja", "tilaaja1")
        val contents = Screens.openContents(3).get()
        // The bookmark item is shown only once the contents have loaded, so the click waits for
        // it.
        waitUntil { contents.findViewById<View>(R.id.menu_bookmark)?.visibility == View.VISIBLE }
        // The starting state is read from the server, because earlier tests may have left the
        // issue bookmarked.
        val before = isFavoriteOnServer(3)

        contents.findViewById<View>(R.id.menu_bookmark)!!.performClick()
        waitUntil { isFavoriteOnServer(3) != before }
        // The toast text depends on the direction: if the issue was already a favourite, the first
        // click removes it.
        waitUntil { ShadowToast.getTextOfLatestToast() == contents.getString(if (before) R.string.removed_from_read_list else R.string.added_to_read_list) }

        // A second click has to bring the server back to the starting state, with the opposite
        // toast.
        contents.findViewById<View>(R.id.menu_bookmark)!!.performClick()
        waitUntil { isFavoriteOnServer(3) == before }
        waitUntil { ShadowToast.getTextOfLatestToast() == contents.getString(if (before) R.string.added_to_read_list else R.string.removed_from_read_list) }
    }

    private fun list(activity: Activity) = Views.all(activity).filterIsInstance<RecyclerView>().first()

    /**
     * Needs a signed-in user in AppState, because the username for the request is taken from
     * there.
     */
    private fun isFavoriteOnServer(issueId: Int): Boolean =
        NetworkClient.getRetrofit().create(LataamoService::class.java)
            .getUserData(AppState.getInstance().user.username).blockingFirst()
            .issueFavorites.containsKey(issueId.toString())
}
