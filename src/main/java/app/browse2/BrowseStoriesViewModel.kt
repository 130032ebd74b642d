/*
 * Holds the author, character and sort filters for browsing stories, restores them from
 * AppPreferences on creation and writes every change back. search() packs the three current
 * selections into queryParams; each new value builds a fresh paged data source, from which
 * pagedList and loading are switched, and contentVisible is derived from loading. The selection
 * setters run search() unless told not to, and the open*Selection methods emit one-shot click
 * events through events for the screen to handle.
 */
package app.browse2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.reader.ListItem
import app.util.AppPreferences
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.model.SortFilterOption
import logging.Logger

class BrowseStoriesViewModel(application: Application) : AndroidViewModel(application) {

    val events = SingleLiveEvent<BrowseClick>()

    val selectedCharacter = MutableLiveData<Character?>(null)
    /**
     * A null character maps to the generic character filter label and a set one to its name; title
     * does the same for authors.
     */
    val subtitle: LiveData<String?> = selectedCharacter.map { characterName(application, it) }

    val selectedAuthor = MutableLiveData<Author?>(null)
    val title: LiveData<String?> = selectedAuthor.map { authorName(application, it) }

    /**
     * Starts at DATE_ASC, but init replaces it with the stored option.
     */
    val selectedSort = MutableLiveData<SortFilterOption>(
        SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC)
    )
    val filterLabel: LiveData<String> = selectedSort.map { formatSortLabel(application, it) }

    /**
     * Holds no value until search() first runs, so pagedList, loading and contentVisible emit
     * nothing before then.
     */
    private val queryParams = MediatorLiveData<Triple<Author?, Character?, SortFilterOption?>>()

    /**
     * Both pagedList and loading switch off this one LiveData, so each search builds a single
     * QueryResult that they share.
     */
    private val queryResultLiveData: LiveData<QueryResult> = queryParams.map { createQueryResult(it) }

    val pagedList: LiveData<PagedList<ListItem>> =
        queryResultLiveData.switchMap { pagedListOf(it) }

    val loading: LiveData<LoadState2> =
        queryResultLiveData.switchMap { progressOf(it) }

    /**
     * True only when loading is NO_DATA; null and every other state give false.
     */
    val contentVisible: LiveData<Boolean> = loading.map { isNoData(it) }

    /**
     * The factory of the latest query, kept so the next query or onCleared can clear its current
     * source.
     */
    private var dataSourceFactory: StoryDataSourceFactory? = null

    init {
        selectedAuthor.value = AppPreferences.getSelectedAuthor(getApplication<Application>())
        selectedCharacter.value = AppPreferences.getSelectedCharacter(getApplication<Application>())
        selectedSort.value = AppPreferences.getSelectedSortOption(getApplication<Application>())
    }

    private fun createQueryResult(params: Triple<Author?, Character?, SortFilterOption?>): QueryResult {
        // Runs before the new factory replaces the old one, so it is the previous query's source
        // that gets cleared.
        invalidateDataSource()
        val (author, character, sort) = params
        // Missing selections pass null: with author id 42, no character and a sort option, the
        // factory gets "42", null and that option's name.
        val factory = StoryDataSourceFactory(author?.id?.toString(), character?.id?.toString(), sort?.name)
        dataSourceFactory = factory

        // Pages of 100 items with placeholders off, so the list holds only loaded rows.
        val config = PagedList.Config.Builder()
            .setPageSize(100)
            .setEnablePlaceholders(false)
            .build()
        val pagedList = LivePagedListBuilder(factory, config).build()
        // Follows whichever source the factory holds, so the state keeps tracking it after the
        // factory swaps in a new one.
        val progress = factory.currentSource.switchMap { sourceProgressOf(it) }

        return QueryResult(pagedList, progress)
    }

    private fun isNoData(state: LoadState2?): Boolean {
        return state === LoadState2.NO_DATA
    }

    private fun authorName(application: Application, author: Author?): String? {
        return if (author != null) {
            author.name
        } else {
            application.getString(R.string.browse_stories_filter_author)
        }
    }

    private fun characterName(application: Application, character: Character?): String? {
        return if (character != null) {
            character.name
        } else {
            application.getString(R.string.browse_stories_filter_character)
        }
    }

    private fun invalidateDataSource() {
        val factory = dataSourceFactory
        if (factory != null) {
            // Only the source the factory holds now is cleared; if it has made none yet, the value
            // is null and nothing happens.
            val dataSource = factory.currentSource.value
            dataSource?.clear()
        }
    }

    fun search() {
        // Reads the current values, so selections made with triggerSearch false take effect here;
        // each call emits a new triple even when nothing changed, which builds a new query.
        queryParams.value = Triple(selectedAuthor.value, selectedCharacter.value, selectedSort.value)
    }

    fun openAuthorSelection() {
        Logger.log("Author selection")
        events.value = BrowseClick.AUTHOR_SELECTION_CLICK
    }

    fun openCharacterSelection() {
        Logger.log("Character selection")
        events.value = BrowseClick.CHARACTER_SELECTION_CLICK
    }

    fun openSortSelection() {
        Logger.log("Sort filter selection")
        events.value = BrowseClick.SORT_CLICK
    }

    /**
     * Passing triggerSearch false lets several filters change before one search() call; the choice
     * is saved either way.
     */
    fun selectAuthor(selection: Author?, triggerSearch: Boolean = true) {
        selectedAuthor.value = selection
        AppPreferences.setSelectedAuthor(getApplication<Application>(), selection)
        if (triggerSearch) {
            search()
        }
    }

    fun selectCharacter(selection: Character?, triggerSearch: Boolean = true) {
        selectedCharacter.value = selection
        AppPreferences.setSelectedCharacter(getApplication<Application>(), selection)
        if (triggerSearch) {
            search()
        }
    }

    fun selectSort(sort: SortFilterOption?, triggerSearch: Boolean = true) {
        selectedSort.value = sort
        AppPreferences.setSelectedSortOption(getApplication<Application>(), sort)
        if (triggerSearch) {
            search()
        }
    }

    override fun onCleared() {
        // Clears the last query's source when the view model goes away.
        invalidateDataSource()
    }

    private fun pagedListOf(result: QueryResult): LiveData<PagedList<ListItem>>
        = result.pagedList

    private fun progressOf(result: QueryResult): LiveData<LoadState2>
        = result.progress

    private fun sourceProgressOf(source: StoryDataSource): LiveData<LoadState2>
        = source.state

    private fun formatSortLabel(application: Application, item: SortFilterOption): String {
        return application.getString(R.string.browse_stories_sort, item.label)
    }

    /**
     * Pairs a query's paged list with the load state of its current source.
     */
    private data class QueryResult(
        val pagedList: LiveData<PagedList<ListItem>>,
        val progress: LiveData<LoadState2>
    )
}
