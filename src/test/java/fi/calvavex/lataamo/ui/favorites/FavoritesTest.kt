/*
 * Follows one story from its bookmark in issue 1's contents to the favourites screen, and out of
 * it again once it is removed. The test signs in, clicks the story row's bookmark until isFavorite
 * is true, opens favourites through the own tab and sees the story listed. It then moves the
 * favourites screen to the background, removes the bookmark and brings the screen back. isFavorite
 * reads the signed-in user's storyFavorites in AppState for the key "102", which the test takes as
 * this story's id.
 */
package fi.calvavex.lataamo.ui.favorites

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.attributes.AppState
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.issuetoc.IssueTableOfContentActivity
import fi.calvavex.lataamo.ui.main.MainActivity
import org.junit.Assert.assertEquals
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

@RunWith(AppTestRunner::class)
class FavoritesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The story title looked for both in the issue's contents and in the favourites list.
     */
    private val story = "Mimmin talvipäivä"

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun storyBookmarkedInAnIssueIsListedInFavouritesUntilRemoved() {
        // Bookmarks need a signed-in session, so the user signs in before any screen is opened.
        Screens.signIn("lukija", "lukija1")

        // The issue's contents, as a tap on the issue opens them; its second story's bookmark
        val toc = Robolectric.buildActivity(IssueTableOfContentActivity::class.java,
            Intent(app, IssueTableOfContentActivity::class.java).putExtra("issue_id", 1)).setup().get()
        // The test waits until the contents list has more than one row, so the rows are loaded
        // before the story is searched for.
        waitUntil { Views.all(toc).any { it is RecyclerView && it.adapter!!.itemCount > 1 } }
        val contents = Views.all(toc).filterIsInstance<RecyclerView>().first()
        // Walks up from the title view to the ancestor whose parent is the list, which is the
        // whole row, so the bookmark is searched for inside that row only.
        val row = generateSequence(Screens.scrollTo(contents, story) as View) { it.parent as? View }.first { it.parent === contents }
        // The bookmark is the first clickable AppCompatImageView inside the row.
        val bookmark = Views.under(row).first { it is AppCompatImageView && it.isClickable }

        // The stand-in's state outlives tests: start from a story that is not a favourite
        if (isFavorite()) bookmark.performClick().also { waitUntil { !isFavorite() } }
        bookmark.performClick()
        waitUntil { isFavorite() }

        // The controller is kept, not just the activity, so the test can reach the activity again
        // after the clicks.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.bottomnav_own)!!.performClick()
        waitUntil { Views.text(main.get(), app.getString(R.string.drawer_favorites)) != null }
        val own = Views.all(main.get()).filterIsInstance<ListView>().first()
        // Position 0 in the own tab's list is the favourites entry.
        own.performItemClick(own.getChildAt(0), 0, own.getItemIdAtPosition(0))
        // The start is recorded on the application's shadow, so it is read from there rather than
        // from the main activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, started.component!!.className)
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java, started).setup()
        waitUntil { Views.text(favorites.get(), story) != null }

        // Removed in the issue's contents, it is gone when the favourites come back into view
        favorites.pause().stop()
        bookmark.performClick()
        waitUntil { !isFavorite() }
        favorites.start().resume()
        waitUntil { Views.text(favorites.get(), story) == null }
    }

    /**
     * The key is the story id as a string, matching how storyFavorites is keyed.
     */
    private fun isFavorite() = AppState.getInstance().userData.storyFavorites.containsKey("102")
}
