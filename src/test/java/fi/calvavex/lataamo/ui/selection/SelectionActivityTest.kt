/*
 * Checks that a character picked on the selection screen filters the browse tab. The browse tab
 * opens the selection, and the pick is handed back with Screens.returnResult. The browse list must
 * then show exactly that character's stories among the known titles.
 */
package fi.calvavex.lataamo.ui.selection

import androidx.recyclerview.widget.RecyclerView
import fi.calvavex.lataamo.ui.main.MainActivity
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

@RunWith(AppTestRunner::class)
class SelectionActivityTest {

    @Before
    fun startBackend() = Backend.start()

    @Test
    fun aCharacterPickedInTheSelectionFiltersTheBrowsedStories() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Views.tap(main, "Selaa")
        waitUntil { Views.text(main, "Kaikki hahmot") != null }

        Views.tap(main, "Kaikki hahmot")
        val selection = Screens.next()
        // The selection list loads asynchronously and counts as ready once any list has rows.
        waitUntil { Views.all(selection).filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 0 } }
        Screens.scrollTo(Views.all(selection).filterIsInstance<RecyclerView>().first(), "Tohtori Tikka")
        assertNotNull(Views.text(selection, "Valitse hahmo"))
        Views.tap(selection, "Tohtori Tikka")
        Screens.returnResult(selection, main)

        // Filtering the list's texts through these known titles drops headers and labels, so only
        // story titles are compared.
        val all = setOf("Repe ja kadonnut kartta", "Mimmin talvipäivä", "Tohtori Tikan keksintö", "Kettu kuussa",
            "Joulupukin apulainen", "Myrskyn silmässä", "Aarrejahti", "Tikka ja tähdet", "Lumiukon arvoitus")
        val his = setOf("Tohtori Tikan keksintö", "Kettu kuussa", "Tikka ja tähdet")
        waitUntil {
            // Both conditions share one wait, so it ends only after the label shows and the list
            // has been reloaded. The comparison uses sets, so row order is ignored, but a leftover
            // title from the unfiltered list still fails it.
            Views.text(main, "Tohtori Tikka") != null &&
                Screens.texts(Views.all(main).filterIsInstance<RecyclerView>().first()).filter { it in all }.toSet() == his
        }
    }
}
