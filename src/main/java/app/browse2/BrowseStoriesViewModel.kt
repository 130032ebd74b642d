package app.browse2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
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
    val characterLabel: LiveData<String> = Transformations.map(selectedCharacter) { characterName(application, it) }

    val selectedAuthor = MutableLiveData<Author?>(null)
    val authorLabel: LiveData<String> = Transformations.map(selectedAuthor) { authorName(application, it) }

    /**
     * DATE_ASC only lasts until init replaces it with the stored option.
     */
    val selectedSort = MutableLiveData<SortFilterOption>(
        SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC)
    )
    val sortLabel: LiveData<String> = Transformations.map(selectedSort) { formatSortLabel(application, it) }

    /**
     * Holds no value until search() first runs, so pagedList, loading and noDataVisible emit
     * nothing before then.
     */
    private val queryParams = MediatorLiveData<Triple<Author?, Character?, SortFilterOption?>>()

    private val queryResultLiveData: LiveData<QueryResult> = Transformations.map(queryParams) { createQueryResult(it) }

    val pagedList: LiveData<PagedList<ListItem>> =
        Transformations.switchMap(queryResultLiveData) { pagedListOf(it) }

    val loading: LiveData<LoadState2> =
        Transformations.switchMap(queryResultLiveData) { progressOf(it) }

    /**
     * True only for NO_DATA; a null, loading or error state shows no empty view.
     */
    val noDataVisible: LiveData<Boolean> = Transformations.map<LoadState2, Boolean>(loading) { isNoData(it) }

    private var dataSourceFactory: StoryDataSourceFactory? = null

    init {
        // Restores the stored selections without calling search(), so opening the screen alone
        // starts no query.
        selectedAuthor.n(AppPreferences.getSelectedAuthor(getApplication<Application>()))
        selectedCharacter.n(AppPreferences.getSelectedCharacter(getApplication<Application>()))
        selectedSort.n(AppPreferences.getSelectedSortOption(getApplication<Application>()))
    }

    /**
     * Clears the previous factory's current source before replacing it, because once
     * dataSourceFactory is reassigned the old factory is no longer reachable here.
     */
    private fun createQueryResult(params: Triple<Author?, Character?, SortFilterOption?>): QueryResult {
        invalidateDataSource()
        val (author, character, sort) = params
        // A null author, character or sort is passed on as a null argument rather than an empty
        // string.
        val factory = StoryDataSourceFactory(author?.id?.toString(), character?.id?.toString(), sort?.name)
        dataSourceFactory = factory

        // With placeholders off the list grows only as pages of 100 arrive and holds no null
        // items.
        val config = Config(
            pageSize = 100,
            enablePlaceholders = false
        )
        val pagedList = LivePagedListBuilder(factory, config).build()
        // Follows whichever source the factory currently exposes, so the progress stream moves to
        // each new source when one replaces it.
        val progress = Transformations.switchMap(factory.currentSource) { sourceProgressOf(it) }

        return QueryResult(pagedList, progress)
    }

    private fun isNoData(state: LoadState2?): Boolean {
        // Enum constants are singletons, so identity comparison is enough and a null state gives
        // false.
        return state === LoadState2.NO_DATA
    }

    private fun authorName(application: Application, author: Author?): String {
        return if (author != null) {
            author.name
        } else {
            application.getString(R.string.browse_stories_filter_author)
        }
    }

    private fun characterName(application: Application, character: Character?): String {
        return if (character != null) {
            character.name
        } else {
            application.getString(R.string.browse_stories_filter_character)
        }
    }

    private fun invalidateDataSource() {
        val factory = dataSourceFactory
        if (factory != null) {
            val dataSource = factory.currentSource.e()
            dataSource?.clear()
        }
    }

    fun search() {
        queryParams.n(Triple(selectedAuthor.e(), selectedCharacter.e(), selectedSort.e()))
    }

    fun openAuthorSelection() {
        Logger.log("Author selection")
        events.n(BrowseClick.AUTHOR_SELECTION_CLICK)
    }

    fun openCharacterSelection() {
        Logger.log("Character selection")
        events.n(BrowseClick.CHARACTER_SELECTION_CLICK)
    }

    fun openSortSelection() {
        Logger.log("Sort filter selection")
        events.n(BrowseClick.SORT_CLICK)
    }

    /**
     * The selection is stored in preferences either way; passing false lets callers change several
     * filters and run a single query afterwards.
     */
    fun selectAuthor(selection: Author?, triggerSearch: Boolean = true) {
        selectedAuthor.n(selection)
        AppPreferences.setSelectedAuthor(getApplication<Application>(), selection)
        if (triggerSearch) {
            search()
        }
    }

    fun selectCharacter(selection: Character?, triggerSearch: Boolean = true) {
        selectedCharacter.n(selection)
        AppPreferences.setSelectedCharacter(getApplication<Application>(), selection)
        if (triggerSearch) {
            search()
        }
    }

    fun selectSort(sort: SortFilterOption?, triggerSearch: Boolean = true) {
        selectedSort.n(sort)
        AppPreferences.setSelectedSortOption(getApplication<Application>(), sort)
        if (triggerSearch) {
            search()
        }
    }

    /**
     * Clears the current source so it does not outlive the model.
     */
    override fun onCleared() {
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

    private data class QueryResult(
        val pagedList: LiveData<PagedList<ListItem>>,
        val progress: LiveData<LoadState2>
    )
}
