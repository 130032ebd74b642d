/*
 * Checks the page screen that a front-page block link opens, its order filter, and the downloads
 * page, against the test backend. storyTitles asks the backend's API directly for the expected
 * titles in a given order. shownTitles reduces the page list's texts to those titles, so the two
 * lists can be compared row by row. Each test waits for the asynchronous loads to settle before
 * comparing.
 */
package fi.calvavex.lataamo.ui.page

import android.app.Activity
import android.widget.ListView
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil
import java.net.URL

@RunWith(AppTestRunner::class)
class PageContainerActivityTest {

    @Before
    fun startBackend() = Backend.start()

    /** The story titles of the stand-in's stories list in this order, as its API gives them. */
    private fun storyTitles(order: String): List<String> {
        // The limit of 50 must cover every story the backend holds; otherwise the expected list
        // would be cut short and never equal the page's list.
        val content = JSONObject(URL("http://localhost:8765/api/v2/stories?order=$order&limit=50").readText())
        val items = content.getJSONArray("items")
        // Keeps the API's order, which the page list is expected to match row by row.
        return (0 until items.length()).map { items.getJSONObject(it).getString("title") }
    }

    /** The titles the page's list shows, row by row. */
    private fun shownTitles(page: Activity, titles: List<String>): List<String> =
        Screens.texts(page.findViewById(R.id.page_recycler)!!).filter { it in titles }

    /** On the front page, the popular stories block links to the page of all stories. */
    private fun openAllStoriesPage(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.scrollTo(Screens.frontPage(main), "Suosituimmat tarinat")
        Views.tap(main, "Suosituimmat tarinat")
        // Screens.next returns the activity that the tap started.
        return Screens.next()
    }

    @Test
    fun aBlockLinkOpensItsPageWhoseListLoadsTheRestOfItsStories() {
        val page = openAllStoriesPage()
        val titles = storyTitles("-published_start")

        // The page's block holds its first four stories; the rest load at the end of the list.
        waitUntil { shownTitles(page, titles) == titles }
        assertEquals("Kaikki tarinat", (page as PageContainerActivity).supportActionBar?.title)
        // The count line takes its number from the API's list: with n titles it reads "n tarinaa".
        waitUntil { Views.text(page, "${titles.size} tarinaa") != null }
    }

    @Test
    fun anOrderChosenInTheFilterScreenReloadsTheBlockInThatOrder() {
        val page = openAllStoriesPage()
        waitUntil { Views.text(page, "Järjestä") != null }

        Views.tap(page, "Järjestä")
        val filter = Screens.next()
        Views.tap(filter, "Vähiten sivuja ensin")
        // Hands the filter screen's result back to the page, which then reloads its block in the
        // chosen order.
        Screens.returnResult(filter, page)

        // The expected order comes from the API with order=page_count, the order this option is
        // expected to request.
        val titles = storyTitles("page_count")
        // The label and the row order are checked in one condition, so the wait ends only once
        // both have changed, not when the label updates before the reloaded rows arrive.
        waitUntil { Views.text(page, "Vähiten sivuja ensin") != null && shownTitles(page, titles) == titles }
    }

    @Test
    fun theDownloadsPageShowsAnEmptyBlockForEachKindWithNothingDownloaded() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Views.tap(main, "Oma")
        waitUntil { Views.text(main, "Lataukset") != null }
        val row = Views.text(main, "Lataukset")!!
        val list = Views.all(main).filterIsInstance<ListView>().first()
        // The row is clicked through its ListView, as a touch on it would be, and the position is
        // looked up from the row view itself.
        list.performItemClick(row, list.getPositionForView(row), 0)

        val downloads = Screens.next()
        // With nothing downloaded, one empty text is expected for stories and one for issues.
        waitUntil { Views.text(downloads, downloads.getString(R.string.downloads_empty_stories)) != null }
        assertNotNull(Views.text(downloads, downloads.getString(R.string.downloads_empty_issues)))
    }
}
