/*
 * Holds the state of a sorted character list screen. It fetches up to 300 characters on an io
 * thread in the selected sort order and publishes them on the main thread, along with a loading
 * flag, a sort label and the connectivity state. While items is observed, each change to
 * selectedSort starts a new fetch through switchMap. Each fetch replaces the previous one in
 * charactersRequest, so an older result cannot overwrite a newer one. Retry and offline notices
 * reach the view as one-shot events.
 */
package characters.browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import logging.Logger
import app.account2.CharacterRepository
import app.browse.items.ListItem
import app.util.ConnectivityMonitor
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

class CharacterListViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    /**
     * Added to disposables, so onCleared also cancels whichever fetch is still in flight.
     */
    private val charactersRequest = SerialDisposable().also(disposables::add)

    val selectedSort = MutableLiveData(SortFilterOption(SortFilterOption.SortFilterType.NAME_ASC))

    val sortLabel: LiveData<String> = selectedSort.map { sort ->
        formatSortLabel(application, sort)
    }

    private val characterItems = MutableLiveData<List<ListItem.CharacterItem>>(emptyList())

    /**
     * switchMap calls loadItemsForSort when items gains an observer and again on each sort change.
     * It always hands back the same characterItems, so every new list arrives through that one
     * LiveData.
     */
    val items: LiveData<List<ListItem.CharacterItem>> = selectedSort.switchMap { sort ->
        loadItemsForSort(sort)
    }

    private val retryTrigger = SingleLiveEvent<Boolean>()
    val retryEvents: LiveData<Boolean> = retryTrigger

    private val loading = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = loading

    private val offlineNoticeTrigger = SingleLiveEvent<Boolean>()
    val offlineNoticeProperty get() = offlineNoticeTrigger
    val offline: LiveData<Boolean>

    init {
        offline = MediatorLiveData<Boolean>().apply {
            // Starts from the connection state at construction. The source below only ever moves
            // it to false, when a connection becomes available, and posts a one-shot notice at the
            // same time.
            this.value = !ConnectivityMonitor.isNetworkConnected(application)
            this.addSource(ConnectivityMonitor.observeConnectivity(application)) { available ->
                if (available) {
                    this.postValue(false)
                    offlineNoticeTrigger.postValue(true)
                }
            }
        }

        // Fetches at construction. Once items is observed, its switchMap fetch replaces this one
        // through charactersRequest.
        loadCharacters()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadCharacters() {
        loading.value = true
        // The sort's name goes to the repository as the order. selectedSort holds a value here,
        // because it starts at NAME_ASC and setSort only takes a non-null option.
        val sortValue = selectedSort.value?.name
        val request = CharacterRepository.fetchCharacters(order = sortValue, limit = 300)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { characters ->
                    characterItems.value = characters.map { ListItem.CharacterItem(it) }
                    // loading is cleared on both success and failure, so the indicator does not
                    // stay on after a request ends.
                    loading.value = false
                },
                { error ->
                    Logger.e(error, "Failed to fetch characters")
                    loading.value = false
                }
            )

        // Setting the request cancels the earlier one, so only the latest one sets the items.
        charactersRequest.set(request)
    }

    private fun loadItemsForSort(sort: SortFilterOption): LiveData<List<ListItem.CharacterItem>> {
        // Re-fetch when sort changes
        loadCharacters()
        return characterItems
    }

    // The event carries true, as the view's Boolean observer cannot take a null value.
    fun retry() { retryTrigger.value = true }

    fun setSort(option: SortFilterOption) {
        selectedSort.value = option
    }

    private fun formatSortLabel(application: Application, option: SortFilterOption): String {
        return application.getString(R.string.browse_stories_sort, option.label)
    }
}
