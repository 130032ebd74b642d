/*
 * Checks each bottom-navigation tab of MainActivity against the Backend. Home shows exactly as
 * many blocks as the front-page JSON lists. Browse filters stories by an author picked in
 * SelectionActivity and re-sorts the pocketbooks. Own opens favourites, downloads and history, and
 * settings stores the notification switch. start builds a fully set-up MainActivity, tab clicks a
 * navigation item by id, and list finds the first RecyclerView whose adapter has the reified type.
 */
package fi.calvavex.lataamo.ui.main

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.reader.BlockAdapter
import app.reader.IssueListAdapter
import app.reader.ListItem
import app.reader.StoryListAdapter
import app.util.AppPreferences
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import fi.calvavex.lataamo.ui.favorites.FavoritesActivity
import fi.calvavex.lataamo.ui.page.PageContainerActivity
import fi.calvavex.lataamo.ui.selection.SelectionActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend
import testing.Views
import testing.waitUntil
import java.net.URL

@RunWith(AppTestRunner::class)
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() = Backend.start()

    /**
     * setup() runs the activity through create, start and resume, so the first tab is already
     * shown.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Throws if no view has that id, so the test fails at the missing tab.
     */
    private fun MainActivity.tab(id: Int) = findViewById<View>(id)!!.performClick()

    private inline fun <reified A : RecyclerView.Adapter<*>> MainActivity.list(): RecyclerView =
        Views.all(this).filterIsInstance<RecyclerView>().first { it.adapter is A }

    @Test
    fun homeTabShowsTheFrontPageBlocks() {
        val main = start()
        // The blocks load asynchronously; the test waits until the adapter has at least one.
        waitUntil { Views.all(main).filterIsInstance<RecyclerView>().any { it.adapter is BlockAdapter && it.adapter!!.itemCount > 0 } }
        // The same front-page JSON is fetched directly, so the block count is compared with what
        // the backend sends.
        val page = JSONObject(URL(app.getString(R.string.base_url) + app.getString(R.string.path_frontpage)).readText())
        val list = main.list<BlockAdapter>()
        assertEquals(page.getJSONArray("blocks").length(), list.adapter!!.itemCount)

        // Laid out at full length, every block is bound to its own layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, list.width, 20_000)
        assertEquals(list.adapter!!.itemCount, list.childCount)
        val texts = Views.under(list).filterIsInstance<TextView>().map { it.text.toString() }.toSet()
        assertTrue(texts.containsAll(listOf("Suosituimmat tarinat", "Teemat", "Vuosikerrat", "Artikkelit", "Tervetuloa", "Videot")))
    }

    @Test
    fun browseTabFiltersStoriesByAnAuthor() {
        val main = start()
        main.tab(R.id.bottomnav_browse)
        waitUntil { Views.all(main).any { (it as? RecyclerView)?.adapter is StoryListAdapter<*> } }
        val stories = main.list<StoryListAdapter<*>>()
        waitUntil { stories.adapter!!.itemCount > 0 }
        // This is the count before any filter, which the filtered count must stay below.
        val all = stories.adapter!!.itemCount

        Views.tap(main, app.getString(R.string.browse_stories_filter_author))
        // Robolectric records the start for result instead of launching it, so the selection
        // screen is built by hand from its intent.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SelectionActivity::class.java.name, request.intent.component!!.className)
        val selection = Robolectric.buildActivity(SelectionActivity::class.java, request.intent).setup().get()
        waitUntil { Views.text(selection, "Aino Viiva") != null }
        val row = Views.text(selection, "Aino Viiva")!!.parent as View
        // The info text is expected to start with a number and a space: text beginning "4 " gives
        // 4.
        val count = row.findViewById<TextView>(R.id.selection_info)!!.text.toString().substringBefore(' ').toInt()
        Views.tap(selection, "Aino Viiva")
        waitUntil { selection.isFinishing }
        // The selection's result is handed back to the main screen by hand, as the system would
        // deliver it.
        shadowOf(main).receiveResult(request.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)

        // The test waits until the filter is shown and the list has exactly the number of stories
        // that the selection row gave.
        waitUntil { Views.text(main, "Aino Viiva") != null && stories.adapter!!.itemCount == count }
        assertTrue(count < all)
    }

    @Test
    fun browseTabSortsPocketbooks() {
        val main = start()
        main.tab(R.id.bottomnav_browse)
        waitUntil { Views.all(main).any { (it as? RecyclerView)?.adapter is IssueListAdapter<*> } }
        val pocketbooks = main.list<IssueListAdapter<*>>()
        // The titles are read from the adapter's currentList; the cast assumes every item is an
        // IssueItem.
        fun titles() = (pocketbooks.adapter as IssueListAdapter<*>).currentList!!.map { (it as ListItem.IssueItem).issue.title }
        waitUntil { pocketbooks.adapter!!.itemCount > 1 }
        // This is the default order, which the chosen sort must reverse.
        val newestFirst = titles()

        main.findViewById<View>(R.id.browse_pocketbook_sort)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val oldestFirst = app.getString(R.string.order_oldest_first)
        Views.under(dialog).filterIsInstance<TextView>().first { it.text.toString() == oldestFirst }.performClick()

        waitUntil { titles() == newestFirst.reversed() }
        assertEquals(SortFilterOption.SortFilterType.DATE_DESC, AppPreferences.getSortOption(app).type)
    }

    @Test
    fun ownTabOpensFavouritesDownloadsAndHistory() {
        val main = start()
        main.tab(R.id.bottomnav_own)
        waitUntil { Views.all(main).any { it is ListView && it.childCount == 3 } }
        val options = Views.all(main).filterIsInstance<ListView>().first()
        // Each click's started intent is taken right away, so opened[i] belongs to position i.
        val opened = (0 until 3).map { position ->
            options.performItemClick(options.getChildAt(position), position, options.getItemIdAtPosition(position))
            shadowOf(app).nextStartedActivity
        }
        assertEquals(FavoritesActivity::class.java.name, opened[0].component!!.className)
        // Downloads and history open the same screen and differ only in their "view_model_type"
        // extra.
        assertEquals(listOf(PageContainerActivity.ViewModelType.DOWNLOADED, PageContainerActivity.ViewModelType.HISTORY),
            opened.drop(1).map { it.getSerializableExtra("view_model_type") })
    }

    @Test
    fun settingsTabStoresTheNotificationSwitch() {
        val main = start()
        main.tab(R.id.bottomnav_settings)
        waitUntil { main.findViewById<View>(R.id.settings_notifications_switch) != null }
        val switch = main.findViewById<SwitchCompat>(R.id.settings_notifications_switch)!!
        // The switch starts off, so a click turns it on.
        assertFalse(switch.isChecked)
        switch.performClick()
        // The click is stored in AppPreferences at once, without leaving the screen.
        assertTrue(AppPreferences.getNotificationsEnabled(app))

        // Shown anew, the settings screen reads the stored value back.
        main.tab(R.id.bottomnav_home)
        main.tab(R.id.bottomnav_settings)
        // The test waits for a different switch instance, so that the check below reads a rebuilt
        // view and not the one that was clicked.
        waitUntil { main.findViewById<SwitchCompat>(R.id.settings_notifications_switch)?.let { it !== switch } == true }
        assertTrue(main.findViewById<SwitchCompat>(R.id.settings_notifications_switch)!!.isChecked)
    }
}
