/*
 * Holds the state of a screen that lists either authors or characters, always preceded by an "all"
 * entry carrying the total story count. selectType must run first: it sets selectionType, starts
 * the matching load and publishes the screen title. Each load zips the story count with the
 * fetched items on the io scheduler, then stores the pair in pagedItems on the main thread.
 * itemsResult is rebuilt whenever pagedItems or searchQueryInput changes, keeping only items whose
 * name contains the current input.
 */
package app.browse.items

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account2.AuthorRepository
import app.account2.CharacterRepository
import app.account2.StoryRepository
import app.network.NetworkClient
import fi.calvavex.lataamo.LataamoApplication
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.Logger

class SelectionViewModel(application: Application) : AndroidViewModel(application) {

    private val complexDisposable = CompositeDisposable()

    // selection title
    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: LiveData<String> = _searchQuery
    val searchQueryInput = MutableLiveData("")
    /**
     * Pair of total story count and mapped items, starting at 0 and an empty list until a load
     * succeeds.
     */
    private val pagedItems = MutableLiveData<Pair<Int, List<ListItem>>>(0 to emptyList())
    val itemsResult = MediatorLiveData<List<ListItem>>()
    /**
     * Starts true so the screen reports loading before the first request finishes.
     */
    private val loadingState = MutableLiveData<Boolean>(true)
    val loadingStateLive: LiveData<Boolean> = loadingState

    private val storyRepo =
        StoryRepository(NetworkClient.getRetrofit().create(LataamoService::class.java))
    lateinit var selectionType: ItemType
        private set

    init {
        // Both sources emit their current value when itemsResult gains an observer, and buildItems
        // reads the lateinit selectionType, so itemsResult must not be observed before selectType
        // is called.
        itemsResult.addSource(pagedItems) {
            itemsResult.value =
                buildItems(it.first, it.second, searchQueryInput.value ?: "")
        }
        itemsResult.addSource(searchQueryInput) { filter ->
            val input = pagedItems.value ?: Pair(0, emptyList())
            itemsResult.value = buildItems(input.first, input.second, filter)
        }
    }

    private fun loadAuthors() {
        loadingState.value = true
        // zip emits only once both the count and the authors arrive; if either fails, the error
        // branch runs and pagedItems keeps its previous value.
        val s = Observable.zip(
            storyRepo.getStoriesCount(),
            AuthorRepository.getAuthors(300),
            BiFunction { totalCount: Int, authors: List<Author> ->
                totalCount to authors.mapNotNull { it.toSelectionItem() }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val d = s.subscribe({
            pagedItems.value = it
            loadingState.value = false
        }, { e ->
            Logger.e(e, "Failed to fetch authors")
            loadingState.value = false
        })
        // Registered so onCleared disposes a request still in flight.
        complexDisposable.add(d)
    }

    /**
     * Same flow as loadAuthors, with characters as the second source.
     */
    private fun loadCharacters() {
        loadingState.value = true
        val o = Observable.zip(
            storyRepo.getStoriesCount(),
            CharacterRepository.fetchCharacters(300),
            BiFunction { totalCount: Int, characters: List<Character> ->
                totalCount to characters.mapNotNull { it.toSelectionItem() }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val d = o.subscribe({
            pagedItems.value = it
            loadingState.value = false
        }, { e ->
            Logger.e(e, "Failed to fetch characters")
            loadingState.value = false
        })
        complexDisposable.add(d)
    }

    private fun buildItems(
        totalStoryCount: Int,
        items: List<ListItem>,
        filter: String
    ): List<ListItem> {
        // Authors pass -1 as the icon, characters pass a drawable.
        val (titleResource: Int, iconResource: Int) = when (selectionType) {
            ItemType.AUTHOR -> R.string.selection_all_authors to -1
            ItemType.CHARACTER -> R.string.selection_all_characters to R.drawable.illustration_characters_all
        }
        // Case-insensitive substring match: filter "an" keeps "Anna", and an empty filter keeps
        // every item because every string contains "". The "all" entry is added afterwards, so it
        // is never filtered out.
        val filteredList =
            items.filter { i -> i.name.contains(filter, ignoreCase = true) }
        return listOf(
            ListItem.AllItem(
                getApplication<LataamoApplication>().getString(titleResource),
                totalStoryCount,
                iconResource
            )
        ) + filteredList
    }

    override fun onCleared() {
        complexDisposable.dispose()
        super.onCleared()
    }

    fun selectType(type: ItemType) {
        selectionType = type
        val title = when (type) {
            ItemType.AUTHOR -> {
                loadAuthors()
                getApplication<LataamoApplication>().getString(R.string.selection_title_author)
            }
            ItemType.CHARACTER -> {
                loadCharacters()
                getApplication<LataamoApplication>().getString(R.string.selection_title_character)
            }
        }
        _searchQuery.value = title
    }

}
