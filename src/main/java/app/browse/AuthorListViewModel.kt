/*
 * Loads up to 300 authors for a browse list in the currently chosen sort order and exposes the
 * results, loading progress, retry events and connectivity to the view. Changing the sort through
 * setSort updates selectedSort, and while items is observed its switchMap runs a new fetch. Every
 * fetch goes through one serial slot, so a newer request cancels the one still in flight. Results
 * and errors arrive on the main thread, where they update the shared author list and the loading
 * flag.
 */
package app.browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.SortFilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import app.browse.items.ListItem
import app.account2.AuthorRepository
import timber.log.Timber
import app.util.SingleLiveEvent
import app.util.ConnectivityMonitor.isNetworkConnected
import app.util.ConnectivityMonitor.observeConnectivity

class AuthorListViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one fetch: setting a new request disposes the previous one, and the composite
     * disposes the remaining one in onCleared.
     */
    private val authorsRequest = SerialDisposable().also(disposables::add)

    val selectedSort = MutableLiveData(SortFilterOption(SortFilterOption.SortFilterType.NAME_ASC))
    val sortLabel = selectedSort.map { filter ->
        application.getString(R.string.browse_stories_sort, filter.getLabel())
    }

    private val authors = MutableLiveData<List<ListItem.AuthorItem>>(listOf())
    /**
     * Runs only while items has an observer. Each sort value starts a fetch and returns the same
     * authors holder, so the list keeps showing the old authors until onList replaces them.
     */
    val items: LiveData<List<ListItem.AuthorItem>> = selectedSort.switchMap {
        loadAuthors()
        authors
    }

    private val retryFlag = SingleLiveEvent<Boolean>()
    val retryFlagView: LiveData<Boolean> = retryFlag

    private val loadingState = MutableLiveData(true)
    val loadingStateView: LiveData<Boolean> = loadingState
    val emptyStateFlag = SingleLiveEvent<Boolean>()

    // Starts as "offline"; once connectivity becomes available it turns false and fires emptyStateFlag
    val networkMissing: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only ever posts false after this first value; a later loss of connection does not set it
        // back to true.
        value = !isNetworkConnected(application)
        addSource(observeConnectivity(application)) { available ->
            if (available) {
                postValue(false)
                emptyStateFlag.postValue(true)
            }
        }
    }

    init {
        // Fetches once at creation. If items is observed later, its switchMap starts another
        // fetch, and that one replaces this request in authorsRequest.
        loadAuthors()
    }

    fun loadAuthors() {
        loadingState.value = true
        // The order is the enum name of the selected sort, e.g. NAME_ASC at start. It is null only
        // if selectedSort was cleared.
        AuthorRepository
            .getAuthors(limit = 300, order = selectedSort.value?.name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onList) { error ->
                Timber.e(error, "Failed to fetch authors")
                // On failure the previous list is kept; only the loading indicator is turned off.
                loadingState.value = false
            }.let(authorsRequest::set)
    }

    /**
     * Only signals the view; it does not fetch by itself. The event carries true, as the view's
     * Boolean observer cannot take a null value.
     */
    fun reload() { retryFlag.value = true }

    fun setSort(sort: SortFilterOption) {
        selectedSort.value = sort
    }

    private fun onList(response: List<Author>) {
        authors.value = response.map(ListItem::AuthorItem)
        loadingState.value = false
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
