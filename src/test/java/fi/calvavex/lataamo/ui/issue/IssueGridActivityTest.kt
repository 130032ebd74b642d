/*
 * Checks two ways into IssueGridActivity: the block of issues titled "Lehdet" on the browse tab's
 * magazines page, and the front page's pocketbooks carousel. Each test finds the title text, walks
 * up through ancestors to the first clickable view and clicks it. It then checks the grid's action
 * bar title and the issue titles it shows.
 */
package fi.calvavex.lataamo.ui.issue

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class IssueGridActivityTest {

    @Before
    fun startBackend() = Backend.start()

    /**
     * The sequence starts with the view itself and stops at the first parent that is not a View,
     * such as the window's root.
     */
    private fun ancestors(view: View) = generateSequence(view) { it.parent as? View }

    @Test
    fun aBlockOfIssuesOpensTheGridOfItsIssues() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Views.tap(main, "Selaa")
        waitUntil { Views.text(main, "Lehdet") != null }
        // The text "Lehdet" is also the tab's own label, and this tap selects that tab.
        Views.tap(main, "Lehdet")

        // The title of the magazines page's block of issues, in the page under the tab of that name.
        var blockTitle: View? = null
        waitUntil {
            // The tab label has the same text, so a RecyclerView ancestor is required to pick the
            // block's title inside the page instead of the tab.
            blockTitle = Views.all(main).filterIsInstance<TextView>().firstOrNull { title ->
                title.text.toString() == "Lehdet" && ancestors(title).any { it is RecyclerView }
            }
            blockTitle != null
        }
        // The title text need not be clickable itself, so the click goes to its nearest clickable
        // ancestor, which is the block.
        ancestors(blockTitle!!).first { it.isClickable }.performClick()

        val grid = Screens.next() as IssueGridActivity
        assertEquals("Lehdet", grid.supportActionBar?.title)
        val issues = listOf("Lehti 1/2024", "Lehti 2/2023", "Lehti 1/2023")
        waitUntil {
            // The titles must appear exactly in this order and all of them must be there; a
            // missing or reordered title keeps the test waiting.
            Views.all(grid).filterIsInstance<TextView>().map { it.text.toString() }.filter { it in issues }.toList() == issues
        }
    }

    @Test
    fun theFrontPagesPocketbooksCarouselOpensTheGridOfItsPocketbooks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The carousel's title is scrolled into view so that it exists as a view before its
        // clickable ancestor is looked up.
        val title = Screens.scrollTo(Screens.frontPage(main), "Taskukirjat")
        ancestors(title).first { it.isClickable }.performClick()

        val grid = Screens.next() as IssueGridActivity
        assertEquals("Taskukirjat", grid.supportActionBar?.title)
        // Both pocketbooks must be shown in the grid, in any order.
        waitUntil { Views.text(grid, "Taskukirja 1") != null && Views.text(grid, "Taskukirja 2") != null }
    }
}
