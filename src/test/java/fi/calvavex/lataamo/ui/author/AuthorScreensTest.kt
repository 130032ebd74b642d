/*
 * Drives the front page's authors block. Tapping an author opens AuthorDetailActivity with her
 * stories, and tapping the block's title opens the list of authors, whose sort dialog changes
 * their order. tapInAuthorsBlock is the shared way in: it builds a MainActivity, scrolls the front
 * page to the block and returns the screen that the tap started. rows reads the visible texts that
 * are among the given names, in view order, and the order checks compare against it.
 */
package fi.calvavex.lataamo.ui.author

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class AuthorScreensTest {

    @Before
    fun startBackend() = Backend.start()

    /** Taps the text in the front page's authors block: an author, or the block's title. */
    private fun tapInAuthorsBlock(text: String): Activity {
        // A new MainActivity is built on each call, so every test starts from the front page.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Scrolling brings the block into layout, so that its texts exist as views that can be
        // tapped.
        Screens.scrollTo(Screens.frontPage(main), "Tekijät")
        Views.tap(main, text)
        // Callers cast the returned screen to the type they expect, so a wrong target fails at
        // that cast.
        return Screens.next()
    }

    private fun rows(screen: Activity, names: Collection<String>): List<String> =
        Views.all(screen).filterIsInstance<TextView>().map { it.text.toString() }.filter { it in names }.toList()

    @Test
    fun anAuthorOnTheFrontPageOpensWithHerStories() {
        val author = tapInAuthorsBlock("Aino Viiva") as AuthorDetailActivity

        val stories = setOf("Joulupukin apulainen", "Aarrejahti", "Kettu kuussa", "Repe ja kadonnut kartta")
        // The header above the list leaves room for a few rows: the list is walked through.
        waitUntil {
            // The list may not exist yet, so firstOrNull with "== true" turns a missing list into
            // false instead of throwing.
            Views.all(author).filterIsInstance<RecyclerView>().firstOrNull()
                ?.let { list -> Screens.texts(list).filter { it in stories }.toSet() == stories } == true
        }
        // The author's name becomes the screen's action bar title.
        assertEquals("Aino Viiva", author.supportActionBar?.title)
    }

    @Test
    fun anOrderChosenInTheSortDialogReordersTheAuthors() {
        val list = tapInAuthorsBlock("Tekijät")
        val authors = listOf("Aino Viiva", "Leena Kynä", "Olli Tussi", "Pekka Piirto")
        // The authors first appear in alphabetical order, which is the order the labelled sort
        // option names.
        waitUntil { rows(list, authors) == authors }

        Views.tap(list, "Järjestys: Aakkosjärjestys A–Ö")
        // The dialog opens asynchronously after the tap, so the test waits until it is showing.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // A lambda, so each check searches the dialog again, because its options may appear after
        // the dialog itself.
        val option = { Views.under(dialog.window!!.decorView).firstOrNull { (it as? TextView)?.text == "Vähiten tarinoita ensin" } }
        waitUntil { option() != null }
        option()!!.performClick()

        // Leena Kynä has three stories, the others four.
        waitUntil { rows(list, authors).firstOrNull() == "Leena Kynä" }
        // Choosing an option also closes the dialog.
        assertFalse(dialog.isShowing)
        // The sort label above the list is updated to name the chosen order.
        assertNotNull(Views.text(list, "Järjestys: Vähiten tarinoita ensin"))
    }
}
