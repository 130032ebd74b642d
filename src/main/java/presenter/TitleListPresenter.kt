/*
 * Builds a three-entry option list from string resources and turns a tap on the list into a launch
 * of the matching screen, chosen by position alone.
 */
package presenter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.TitleListOption
import fi.calvavex.lataamo.ui.favorites.FavoritesActivity
import fi.calvavex.lataamo.ui.page.PageContainerActivity

/**
 * The own tab's list: favourites, downloads and reading history, each opening its own screen with
 * the own tab selected in the bottom bar.
 */
class TitleListPresenter(context: Context) {

    @JvmField
    val options: ObservableList<TitleListOption> = ObservableArrayList<TitleListOption>().apply {
        // The order of these entries must match the positions handled in onItemClick: 0
        // favourites, 1 downloads, 2 history.
        add(TitleListOption(context.getString(R.string.drawer_favorites), true))
        add(TitleListOption(context.getString(R.string.downloads), true))
        add(TitleListOption(context.getString(R.string.drawer_history), true))
    }

    fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // A position outside 0 to 2 launches nothing.
        when (position) {
            0 -> FavoritesActivity.launch(view.context, OWN_TAB)
            1 -> PageContainerActivity.startType(view.context, PageContainerActivity.ViewModelType.DOWNLOADED, OWN_TAB)
            2 -> PageContainerActivity.startType(view.context, PageContainerActivity.ViewModelType.HISTORY, OWN_TAB)
        }
    }

    companion object {
        /**
         * Passed unchanged to each of the three launched screens.
         */
        private const val OWN_TAB = 3
    }
}
