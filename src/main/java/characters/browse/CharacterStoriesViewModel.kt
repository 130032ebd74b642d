/*
 * Drives a character's stories screen. Once loadCharacter publishes a character and a sort is set,
 * characterSortLiveData pairs them. Each new pair builds a fresh StoryDataSourceFactory with its
 * own paged list and load state. stories and networkState switch to the members of the latest
 * pair, so the view keeps observing the same two LiveData across character and sort changes.
 * Character fetches run on an io thread and report on the main thread, and onCleared clears the
 * current data source and cancels pending fetches.
 */
package characters.browse

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import logging.Logger
import app.account2.CharacterRepository
import app.account2.Resource
import app.browse2.LoadState2
import app.browse2.StoryDataSourceFactory
import app.reader.ListItem
import app.util.ConnectivityMonitor
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.SortFilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * ViewModel for a character's stories.
 * Loads the character by ID, then pages through its stories
 * in the selected sort order.
 */
class CharacterStoriesViewModel(application: Application) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()
    /**
     * Replaced for every character and sort pair, and kept so that closeDataSource can reach the
     * source built most recently.
     */
    private var dataSourceFactory: StoryDataSourceFactory? = null

    private val selectedCharacter = MutableLiveData<fi.calvavex.lataamo.model.Character>()
    val character: LiveData<fi.calvavex.lataamo.model.Character> = selectedCharacter

    val selectedSort = MutableLiveData(SortFilterOption(SortFilterOption.SortFilterType.DATE_ASC))

    val sortLabel: LiveData<String> = selectedSort.map { sort ->
        formatSortLabel(application, sort)
    }

    /**
     * Emits only once both a character and a sort are set. For example, a sort change made before
     * loadCharacter finishes is held back. When the character arrives, one pair is sent, carrying
     * the latest sort.
     */
    private val characterSortLiveData = MediatorLiveData<Pair<fi.calvavex.lataamo.model.Character, SortFilterOption>>()
    private val storyLiveData: LiveData<Pair<LiveData<PagedList<ListItem>>, LiveData<LoadState2>>> =
        characterSortLiveData.map { p ->
            closeDataSource()

            dataSourceFactory = StoryDataSourceFactory(
                authorId = null,
                characterId = p.first.id.toString(),
                filterString = p.second.name
            )

            // Pages hold 100 stories each. With placeholders off, the list contains only items
            // that have already loaded.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(100)
                .setEnablePlaceholders(false)
                .build()

            val pagedStories: LiveData<PagedList<ListItem>> = LivePagedListBuilder(
                dataSourceFactory!!,
                pagedListConfig
            ).build()

            // The factory is non-null here because it was assigned just above. This follows
            // whichever data source the factory currently exposes, so the load state keeps
            // tracking after the factory creates a new source.
            val loadingState = dataSourceFactory!!.currentSource.switchMap {
                it.state
            }

            Pair(pagedStories, loadingState)
        }

    /**
     * The map above runs only while stories or networkState is observed, since both sit behind
     * these switchMaps.
     */
    val stories: LiveData<PagedList<ListItem>> = storyLiveData.switchMap {
        it.first
    }

    val networkState: LiveData<LoadState2> = storyLiveData.switchMap {
        it.second
    }

    private val retryTrigger = SingleLiveEvent<Boolean>()
    val retryTriggerLive: LiveData<Boolean> = retryTrigger

    private val progressTrigger = SingleLiveEvent<Boolean>()
    val progressVisible: LiveData<Boolean> = progressTrigger

    private val loading = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = loading

    private val offlineNoticeTrigger = SingleLiveEvent<Boolean>()
    val offline: LiveData<Boolean>
    val offlineNoticeProperty get() = offlineNoticeTrigger

    init {
        offline = MediatorLiveData<Boolean>().apply {
            this.value = !ConnectivityMonitor.isNetworkConnected(application)
            this.addSource(ConnectivityMonitor.observeConnectivity(application)) { available ->
                if (available) {
                    this.postValue(false)
                    offlineNoticeTrigger.postValue(true)
                }
            }
        }

        // Both sources follow the same rule: the newer value is paired with the other's current
        // value, and nothing is emitted while either one is null.
        characterSortLiveData.addSource(selectedSort) {
            character.value?.also { character ->
                characterSortLiveData.value = Pair(first = character, second = it)
            }
        }

        characterSortLiveData.addSource(character) { character ->
            selectedSort.value?.also {
                characterSortLiveData.value = Pair(first = character, second = it)
            }
        }
    }

    /**
     * Each call adds its subscription to disposables, which is only cleared in onCleared. A
     * Loading result changes nothing, so loading stays true until a Loaded or Failure result
     * arrives.
     */
    fun loadCharacter(characterId: Int) {
        loading.value = true
        val request = CharacterRepository.fetchCharacter(characterId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Resource.Loading -> {
                    }
                    is Resource.Loaded -> {
                        // Setting the character feeds characterSortLiveData, which starts paging
                        // that character's stories.
                        selectedCharacter.value = result.data
                        loading.value = false
                    }
                    is Resource.Failure -> {
                        Logger.e(result.throwable, "Failed to load character ($characterId)")
                        loading.value = false
                    }
                }
            }

        disposables.add(request)
    }

    override fun onCleared() {
        // Clears the data source built from the most recent pair, then cancels any character fetch
        // still running.
        closeDataSource()
        disposables.dispose()
        super.onCleared()
    }

    private fun closeDataSource() {
        dataSourceFactory?.currentSource?.value?.clear()
    }

    fun hideProgressBar() { progressTrigger.value = false }

    fun showProgressBar() { progressTrigger.value = true }

    // The event carries true, as the view's Boolean observer cannot take a null value.
    fun retry() { retryTrigger.value = true }

    fun setSort(option: SortFilterOption) {
        selectedSort.value = option
    }

    private fun formatSortLabel(application: Application, option: SortFilterOption): String {
        return application.getString(R.string.browse_stories_sort, option.label)
    }
}
