/*
 * Drives the main screen's top-bar search in Robolectric against the test backend. A query with
 * matches fills the page list, and tapping a match starts the reader. A query with no matches
 * shows the empty view. Cancel then clears the field and puts the front page back in the main
 * container. The backend is started before each test so that the searches get answers.
 */
package fi.calvavex.lataamo.ui.main

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.frontpage.FrontPageFragment
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.Backend
import testing.Screens
import testing.Views
import testing.waitUntil

@RunWith(AppTestRunner::class)
class SearchTest {

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun theTopBarSearchShowsWhatItFindsOrThatNothingWasFound() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val field = main.findViewById<EditText>(R.id.toolbar_top_search_input)!!
        field.setText("repe")
        // The first query is submitted through the keyboard's search action and the second through
        // the search icon, so both ways of submitting are exercised.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results arrive asynchronously, so the list is polled until its adapter has at least one
        // row; a missing list or adapter counts as zero rows.
        waitUntil { (main.findViewById<RecyclerView>(R.id.page_recycler)?.adapter?.itemCount ?: 0) > 0 }
        val results = main.findViewById<RecyclerView>(R.id.page_recycler)!!
        assertTrue("Repe Rohkea" in Screens.texts(results))
        // The wanted row may lie below the visible part of the list, so it is scrolled into view
        // before the tap looks for its text.
        Screens.scrollTo(results, "Repe ja kadonnut kartta")
        Views.tap(main, "Repe ja kadonnut kartta")
        // Robolectric only records the start request, so the test reads the recorded intent's
        // component instead of a running reader.
        assertEquals(ReaderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        field.setText("zzzz")
        main.findViewById<View>(R.id.toolbar_top_search_icon_textfield)!!.performClick()
        // isShown is true only when the view and all its ancestors are visible, so this waits for
        // the empty view to appear on screen.
        waitUntil { main.findViewById<View>(R.id.no_results_view)?.isShown == true }

        // Cancel empties the field and shows the tab again
        main.findViewById<View>(R.id.toolbar_top_search_cancel)!!.performClick()
        assertEquals("", field.text.toString())
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is FrontPageFragment }
    }
}
