/*
 * Shows one author and a paged list of their stories in a chosen sort order. loadAuthor fetches
 * the author, and a mediator pairs that author with the current sort. Each new pair builds a fresh
 * pager and invalidates the previous data source, and stories and progress switch to that pager.
 * Other fields carry one-off view events for the description, refresh and connectivity, plus a
 * flag that stays true until the author request finishes.
 */
package app.browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.SortFilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.reader.ListItem
import app.account2.AuthorRepository
import app.account2.Resource
import app.browse2.LoadState2
import app.browse2.StoryDataSourceFactory
import timber.log.Timber
import app.util.SingleLiveEvent
import app.util.ConnectivityMonitor.isNetworkConnected
import app.util.ConnectivityMonitor.observeConnectivity

class AuthorStoriesViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val authorLiveData = MutableLiveData<Author>()
    val author: LiveData<Author> = authorLiveData
    /**
     * Set only in createStoryPager. The lateinit check in invalidateDataSource guards the calls
     * that come before the first pager exists.
     */
    private lateinit var dataSourceFactory: StoryDataSourceFactory

    val selectedSort =
        MutableLiveData(SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC))
    val sortLabel = selectedSort.map { filter ->
        application.getString(R.string.browse_stories_sort, filter.getLabel())
    }

    /**
     * Emits only when both an author and a sort are present. Before loadAuthor succeeds, sort
     * changes produce nothing.
     */
    private val authorSortLiveData =
        MediatorLiveData<Pair<Author, SortFilterOption>>()
    /**
     * The pager is built only while stories or progress is observed, and once for each new pair.
     * For example, changing the sort from DATE_ASC drops the old pager and builds a new one.
     */
    private val storyLivedata = authorSortLiveData.map { (author, sortState) ->
        createStoryPager(author, sortState)
    }

    val stories = storyLivedata.switchMap { it.first }
    /**
     * Uses the same pair as stories, so the progress always belongs to the pager being shown.
     */
    val progress: LiveData<LoadState2> = storyLivedata.switchMap { it.second }

    private val loadingState = SingleLiveEvent<Boolean>()
    val loadingStateView: LiveData<Boolean> = loadingState

    private fun createStoryPager(
        author: Author,
        sortState: SortFilterOption,
    ): Pair<LiveData<PagedList<ListItem>>, LiveData<LoadState2>> {
        // Ends the old source before its factory is replaced, so the superseded pager stops
        // loading.
        invalidateDataSource()

        // Passes the author id as a string and the sort's enum name as the order.
        dataSourceFactory = StoryDataSourceFactory(author.id.toString(), null, sortState.name)

        val pagedList = LivePagedListBuilder(
            dataSourceFactory,
            PagedList.Config.Builder().setPageSize(100).setEnablePlaceholders(false).build()
        )
        return Pair(
            pagedList.build(),
            dataSourceFactory.currentSource.switchMap { it.state }
        )
    }

    private val descriptionExpanded = SingleLiveEvent<Boolean>()
    val descriptionExpandedView: LiveData<Boolean> = descriptionExpanded

    fun collapseDescription() {
        descriptionExpanded.value = false
    }

    fun expandDescription() {
        descriptionExpanded.value = true
    }

    /**
     * Starts true and stays true until the author request ends in Loaded or Failure.
     */
    private val emptyStateFlag = MutableLiveData<Boolean>(true)
    val emptyStateView: LiveData<Boolean> = emptyStateFlag

    val offlineFlag = SingleLiveEvent<Boolean>()

    // Starts as "offline"; once connectivity becomes available it turns false and fires offlineFlag
    val networkMissing: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = !isNetworkConnected(application)
        addSource(observeConnectivity(application)) { available ->
            if (available) {
                // Only ever posts false; losing the connection again does not set it back to true.
                postValue(false)
                offlineFlag.postValue(true)
            }
        }
    }

    private fun invalidateDataSource() {
        if (::dataSourceFactory.isInitialized) {
            dataSourceFactory.currentSource.value?.invalidate()
        }
    }

    init {
        // Each source needs the other's current value. A sort change with no author yet is
        // ignored, and a new author is paired with whatever sort is selected.
        authorSortLiveData.addSource(selectedSort) { sort ->
            authorLiveData.value?.let { author ->
                authorSortLiveData.value = Pair(author, sort)
            }
        }
        authorSortLiveData.addSource(authorLiveData) { author ->
            selectedSort.value?.let { sort ->
                authorSortLiveData.value = Pair(author, sort)
            }
        }
    }

    fun loadAuthor(id: Int) {
        // Shows the empty state again while the new author loads.
        emptyStateFlag.value = true

        AuthorRepository
            .getAuthor(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (resource) {
                    is Resource.Loading -> {
                    }
                    is Resource.Loaded -> {
                        authorLiveData.value = resource.data
                        emptyStateFlag.value = false
                    }
                    is Resource.Failure -> {
                        Timber.e(resource.throwable, "Failed to load author (${id})")
                        // On failure the empty state is cleared and the author keeps its previous
                        // value, so any earlier pager stays in place.
                        emptyStateFlag.value = false
                    }
                }
            }.let(disposables::add)
    }

    /**
     * Only fires the event (with true: the view's Boolean observer cannot take null); reloading is
     * left to its observer.
     */
    fun refresh() { loadingState.value = true }

    fun setSort(sort: SortFilterOption) {
        selectedSort.value = sort
    }

    override fun onCleared() {
        // Invalidates the current source before disposing the subscriptions, so an active pager
        // stops loading once the view model is gone.
        invalidateDataSource()
        disposables.dispose()
        super.onCleared()
    }
}
