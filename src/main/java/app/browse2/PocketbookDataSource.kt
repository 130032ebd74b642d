/*
 * Loads pages of issues from the server for the paging library and turns them into list items.
 * Both loads request on the io scheduler, observe on the main thread and keep their subscriptions
 * in one shared CompositeDisposable. The first failure in a row returns a single loading
 * placeholder and records its position, so later server offsets skip that slot. A success of
 * either load resets the shared retried flag. Only the initial load reports progress through
 * state.
 */
package app.browse2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import logging.Logger
import app.network.NetworkClient
import app.reader.ListItem
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PocketbookDataSource(private val filter: String) : PositionalDataSource<ListItem>() {

    /**
     * Starts as IDLE. Only loadInitial moves it to LOADING, HAS_DATA, NO_DATA or ERROR, and it
     * posts each value so it can be set from any thread.
     */
    private val mutableState = MutableLiveData<LoadState>(LoadState.IDLE)
    val state: LiveData<LoadState> = mutableState

    private val disposables = CompositeDisposable()
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)
    /**
     * Set by a failure and cleared by the next success of either load, so back-to-back failures
     * add no further placeholders.
     */
    private val retried = AtomicBoolean(false)
    /** Paging positions taken by loading placeholder items, which have no server item. */
    private val placeholderPositions = CopyOnWriteArrayList<Int>()

    /**
     * With a placeholder recorded at position 50, a range starting at 100 asks the server for
     * offset 99, because only 99 server items come before it.
     */
    private fun fetchIssues(limit: Int, offset: Int): Observable<IssuesContent> {
        // Paging positions map to the query less any placeholder items before them, e.g. a range
        // at position 100 with size 50 and no placeholders becomes offset 100 and limit 50.
        val options = mapOf(
            "publication" to "4",
            "limit" to limit.toString(),
            "offset" to (offset - placeholderPositions.count { it < offset }).toString(),
            "order" to filter
        )

        return service.getIssuesContent(options)
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ListItem>) {
        mutableState.postValue(LoadState.LOADING)

        // Results and the state posts below arrive on the main thread.
        val disposable = fetchIssues(params.requestedLoadSize, params.requestedStartPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ content ->
                Logger.debug("Initial pocketbook load finished (Count: ${content.items.size}, Load size: ${params.requestedLoadSize}, Start position: ${params.requestedStartPosition}, Sort: $filter)")

                // No total count is passed, so the list grows as ranges load, and an empty page
                // ends it.
                callback.onResult(
                    content.items.map { ListItem.IssueItem(it) },
                    params.requestedStartPosition
                )

                // An empty first page gives NO_DATA instead of HAS_DATA, for example when the sort
                // has no issues.
                mutableState.postValue(
                    if (content.items.size > 0) {
                        LoadState.HAS_DATA
                    } else {
                        LoadState.NO_DATA
                    }
                )

                retried.set(false)
            }, { error ->
                Logger.e(error, "Initial pocketbook load failed (Load size: ${params.requestedLoadSize}, Start position: ${params.requestedStartPosition}, Sort: $filter)")

                // The first failure in a row yields a loading placeholder item, later ones an empty result
                if (!retried.getAndSet(true)) {
                    // Recorded so that fetchIssues subtracts this slot from every later offset
                    // past it.
                    placeholderPositions.add(params.requestedStartPosition)
                    callback.onResult(
                        listOf(ListItem.LoadingItem),
                        params.requestedStartPosition
                    )
                } else {
                    callback.onResult(emptyList(), params.requestedStartPosition)
                }

                // ERROR is posted whether a placeholder or an empty result was delivered.
                mutableState.postValue(LoadState.ERROR)
            })

        disposables.add(disposable)
    }

    /**
     * Unlike loadInitial, this never updates state, so progress keeps the initial load's value
     * while further pages load or fail.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ListItem>) {
        val disposable = fetchIssues(params.loadSize, params.startPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ content ->
                Logger.debug("Pocketbook range load finished (Count: ${content.items.size}, Load size: ${params.loadSize}, Start position: ${params.startPosition} Sort: $filter)")

                // Items are appended after the range's start. Clearing retried lets the next
                // failure add a placeholder again.
                callback.onResult(content.items.map { ListItem.IssueItem(it) })
                retried.set(false)
            }, { error ->
                Logger.e(error, "Pocketbook range load failed (Load size: ${params.loadSize}, Start position: ${params.startPosition} Sort: $filter)")

                // The first failure in a row yields a loading placeholder item, later ones an empty
                // page, which ends the list (the paging callback has no error form)
                if (!retried.getAndSet(true)) {
                    placeholderPositions.add(params.startPosition)
                    callback.onResult(listOf(ListItem.LoadingItem))
                } else {
                    callback.onResult(emptyList())
                }
            })

        disposables.add(disposable)
    }

    /**
     * Clears instead of disposing, so in-flight requests are cancelled and their callbacks never
     * run, while new loads can still subscribe afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }
}
