/*
 * Holds the browse screen's sort choice and turns each choice into a fresh paged list of issues
 * and its load state. Each value set on selectedSort, starting with the saved preference, rebuilds
 * the factory and pager in queryResultLiveData, and pagedList and progress switch to the newest
 * pair. Sort taps go out as one-shot events.
 */
package app.browse2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import logging.Logger
import app.reader.ListItem
import app.util.AppPreferences
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption

class BrowseStoriesViewModel2(application: Application) : AndroidViewModel(application) {

    private lateinit var dataSourceFactory: PocketbookDataSourceFactory

    val events = SingleLiveEvent<BrowseStoriesEvent>()

    val selectedSort = MutableLiveData(
        SortFilterOption(
            SortFilterOption.SortFilterType.DATE_ASC
        )
    )
    val sortLabel: LiveData<String> = selectedSort.map { sort ->
        sortLabelWithSortText(application, sort)
    }

    /**
     * Runs when selectedSort changes while pagedList or progress is observed. The old source's
     * pending requests are cancelled first, so its results stop arriving.
     */
    private val queryResultLiveData: LiveData<QueryResult> =
        selectedSort.map { sort ->
            clearDataSource()

            dataSourceFactory = PocketbookDataSourceFactory(sort.name)
            val config = PagedList.Config.Builder()
                .setPageSize(50)
                .setEnablePlaceholders(false)
                .build()

            val pagedList: LiveData<PagedList<ListItem>> =
                LivePagedListBuilder(dataSourceFactory, config).build()
            // This follows the factory's newest source, so progress tracks any source that paging
            // recreates, not only the first one.
            val progress: LiveData<LoadState> =
                dataSourceFactory.sourceLiveData.switchMap { it.state }

            return@map QueryResult(pagedList, progress)
        }

    val pagedList: LiveData<PagedList<ListItem>> =
        queryResultLiveData.switchMap { it.pagedList }

    val progress: LiveData<LoadState> =
        queryResultLiveData.switchMap { it.progress }

    init {
        // Replaces the DATE_ASC default with the stored sort before anything observes the list.
        val sort = AppPreferences.getSortOption(application)
        selectedSort.value = sort
    }

    private fun clearDataSource() {
        if (::dataSourceFactory.isInitialized) {
            val source = dataSourceFactory.sourceLiveData.value

            source?.clearDisposables()
        }
    }

    fun onSortFilterClicked() {
        Logger.debug("Sort filter selection")
        events.value = BrowseStoriesEvent.SORT_CLICK
    }

    fun selectSort(sort: SortFilterOption) {
        selectedSort.value = sort
        AppPreferences.setSortOption(getApplication(), sort)
    }

    private fun sortLabelWithSortText(context: Application, sort: SortFilterOption): String {
        return context.getString(R.string.browse_stories_sort, sort.label)
    }

    override fun onCleared() {
        clearDataSource()
    }


    fun refreshSort() {
        // Setting the same value still notifies observers. The map therefore reruns and builds a
        // new factory and paged list with the current sort.
        selectedSort.value = selectedSort.value
    }

    private data class QueryResult(
        val pagedList: LiveData<PagedList<ListItem>>,
        val progress: LiveData<LoadState>
    )
}
