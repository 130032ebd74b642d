/*
 * Pages stories from LataamoService for one fixed author, character and filter string, as a
 * positional source of ListItem. Both load methods call fetchStories with a limit and an offset.
 * The request runs on the io scheduler, and the result is delivered on the main thread. State
 * reports LOADING and then HAS_DATA, NO_DATA or ERROR, but only for the initial load. The first
 * failure of either load delivers one LoadingItem and counts it in placeholders. Range offsets are
 * reduced by that count so stories stay aligned. After that failure, later failures deliver empty
 * pages, which end the list. clear cancels all pending requests.
 */
package app.browse2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import logging.Logger
import app.network.NetworkClient
import app.reader.ListItem
import fi.calvavex.lataamo.model.StoriesJsonContainer
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class StoryDataSource(
    private val authorId: String?, private val characterId: String?, private val filterString: String?
) : PositionalDataSource<ListItem>() {

    /**
     * Only loadInitial writes this, so it reflects the first page and never a range load.
     */
    private val _state = MutableLiveData(LoadState2.IDLE)
    val state: LiveData<LoadState2> = _state

    /**
     * Holds every request in flight so that clear can cancel them together.
     */
    private val disposables = CompositeDisposable()
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)
    /**
     * The first failure of either load sets this. Only a successful initial load resets it. While
     * it is set, a failure delivers an empty page instead of a LoadingItem.
     */
    private val retried = AtomicBoolean(false)
    /** Number of LoadingItem entries delivered by loads, each occupying one list position. */
    private val placeholders = AtomicInteger(0)

    /**
     * The offset counts stories only. loadRange subtracts placeholder positions from the list
     * position before calling this.
     */
    private fun fetchStories(limit: Int, offset: Int): Observable<StoriesJsonContainer> {
        return service.getStories(
            authorId, characterId, limit.toString(), offset.toString(), filterString
        )
    }

    override fun loadInitial(
        params: LoadInitialParams, callback: LoadInitialCallback<ListItem>
    ) {
        // loadInitial runs on a paging background thread, so LOADING is posted.
        _state.postValue(LoadState2.LOADING)
        // No offset adjustment is needed here, because placeholders is still zero when the first
        // page loads.
        disposables.add(fetchStories(params.requestedLoadSize, params.requestedStartPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ storyJsonContainer ->
                Logger.info(
                    "Initial story load finished (Count: ${storyJsonContainer.stories.size}, " +
                            "Load size: ${params.requestedLoadSize}, Start position: ${params.requestedStartPosition}, " +
                            "Author: $authorId), Character: $characterId, Sort: $filterString)"
                )
                val result = storyJsonContainer.stories.map { story ->
                    ListItem.StoryItem(story)
                }
                // No total count is given, so the list is not sized up front and grows as pages
                // arrive.
                callback.onResult(result, params.requestedStartPosition)
                // The value is set directly rather than posted, because this subscriber runs on
                // the main thread.
                _state.value =
                    if (storyJsonContainer.getItems().size > 0) LoadState2.HAS_DATA else LoadState2.NO_DATA
                retried.set(false)
            }, { error ->
                Logger.error(
                    error,
                    "Initial story load failed (Load size: ${params.requestedLoadSize}, Start position: ${params.requestedStartPosition}, " +
                            "Author: $authorId), Character: $characterId, Sort: $filterString)"
                )
                // getAndSet lets only the first failure insert the LoadingItem. For example, if
                // the initial load fails at position 0, the list becomes [LoadingItem] and
                // placeholders becomes 1.
                if (!retried.getAndSet(true)) {
                    // Make sure loading state is shown at end of the list
                    placeholders.incrementAndGet()
                    callback.onResult(
                        listOf(ListItem.LoadingItem),
                        params.requestedStartPosition
                    )
                } else {
                    // On a later failure, an empty result at the start position ends the list.
                    callback.onResult(listOf(), params.requestedStartPosition)
                }
                // Both failure paths report ERROR, whether or not a LoadingItem was delivered.
                _state.value = LoadState2.ERROR
            }))
    }

    override fun loadRange(
        params: LoadRangeParams, callback: LoadRangeCallback<ListItem>
    ) {
        // Example: 20 stories loaded, then a range at 20 failed and left a LoadingItem there, so
        // placeholders is 1. A later range at position 21 then asks for offset 20, so no story is
        // skipped.
        disposables.add(fetchStories(params.loadSize, params.startPosition - placeholders.get())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ storyJsonContainer ->
                Logger.info(
                    "Story range load finished (Count: ${storyJsonContainer.stories.size}, Load size: ${params.loadSize}, " +
                            "Start position: ${params.startPosition}, Author: $authorId), Character: $characterId, Sort: " +
                            "$filterString)"
                )
                var result = storyJsonContainer.stories.map { story ->
                    ListItem.StoryItem(story)
                }
                // A successful range changes neither state nor retried.
                callback.onResult(result)
            }, { error ->
                Logger.error(
                    error,
                    "Story range load failed (Load size: ${params.loadSize}, Start position: ${params.startPosition}, " +
                            "Author: $authorId, Character: $characterId, Sort: $filterString)"
                )
                // The first failure gives a trailing LoadingItem. Once retried is set, an empty
                // page ends the list instead (the paging callback has no error form).
                if (!retried.getAndSet(true)) {
                    // Make sure loading state is shown at end of the list
                    placeholders.incrementAndGet()
                    callback.onResult(listOf(ListItem.LoadingItem))
                } else {
                    // An empty page makes the paging library stop asking for more ranges.
                    callback.onResult(listOf())
                }
            }))
    }

    /**
     * Disposing the requests means their callbacks are never run, so no result or state change
     * arrives after this call.
     */
    fun clear() {
        disposables.clear()
    }
}
