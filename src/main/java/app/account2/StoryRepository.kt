/*
 * Builds the story-related backend calls on an injected LataamoService: bookmarks, single stories,
 * saving reading progress and the story count. Most public methods wrap their call in
 * NetworkResource, so subscribers get Loading before Loaded or Failure. The onStart overrides
 * update the in-memory favorites in AppState when a response arrives, before it is wrapped.
 * getStory2 can read from OfflineRepository first, and getStorySync blocks on a Retrofit call and
 * returns null on any failure.
 */
package app.account2

import app.attributes.AppState
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.api.GenericNetworkResponse
import fi.calvavex.lataamo.model.api.History
import fi.calvavex.lataamo.model.api.HistoryResponse
import fi.calvavex.lataamo.model.authentication.User
import fi.calvavex.lataamo.model.page.StoriesContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class StoryRepository (private val service: LataamoService) {

    /**
     * Only non-null arguments become query filters. Booleans are sent as 1 or 0 and lists as
     * comma-separated values, e.g. tags [a, b] gives tag=a,b.
     */
    private fun getStories(
        year: Int? = null,
        authordId: Int? = null,
        characterId: Int? = null,
        themeId: Int? = null,
        tags: List<String>? = null,
        limit: Int? = null,
        offset: Int? = null,
        order: String? = null,
        shuffle: Boolean? = null,
        cover: Boolean? = null,
        issuedId: Int? = null,
        storyId: List<Int>? = null,
        free: Boolean? = null,
        publicationId: Int? = null,
        excludeRead: Boolean? = null,
        mainCharacterOnly: Boolean? = null
    ): Observable<StoriesContent> {

        val filters = mutableMapOf<String, String>()

        year?.let { filters["year"] = it.toString() }
        authordId?.let { filters["author"] = it.toString() }
        characterId?.let { filters["character"] = it.toString() }
        themeId?.let { filters["theme"] = it.toString() }
        tags?.let { filters["tag"] = it.joinToString(",") }
        limit?.let { filters["limit"] = it.toString() }
        offset?.let { filters["offset"] = it.toString() }
        order?.let { filters["order"] = it }
        shuffle?.let { filters["shuffle"] = if (it) {
            "1"
        } else {
            "0"
        }
        }
        cover?.let { filters["cover"] = if (it) {
            "1"
        } else {
            "0"
        }
        }
        issuedId?.let { filters["issueId"] = it.toString() }
        storyId?.let { filters["storyId"] = it.joinToString(",") }
        free?.let { filters["free"] = if (it) {
            "1"
        } else {
            "0"
        }
        }
        publicationId?.let { filters["publication"] = it.toString() }
        excludeRead?.let { filters["excludeRead"] = if (it) {
            "1"
        } else {
            "0"
        }
        }
        mainCharacterOnly?.let { filters["mainCharacterOnly"] = if (it) {
            "1"
        } else {
            "0"
        }
        }

        return service.getStoriesContent(filters)
    }

    /**
     * The favorite is recorded locally only after the backend emits a response, because onStart
     * runs inside the map step. On a failure the local map is untouched.
     */
    fun addBookmark(storyId: Int, user: User): Observable<Resource<GenericNetworkResponse>> {
        return object : NetworkResource<GenericNetworkResponse>() {
            override fun createCall(): Observable<GenericNetworkResponse> = service.addFavoriteStory(
                user.getUsername(), storyId)

            override fun onStart() {
                // The safe calls skip the update when there is no user data or favorites map. 1 is
                // the value stored for a favorited story id.
                AppState.getInstance().userData?.storyFavorites?.put(storyId.toString(), 1)
            }
        }.result
            .subscribeOn(Schedulers.io())
    }

    /**
     * With fromNetwork true the offline copy is never subscribed. Otherwise the network is used
     * only when the offline load completes without a story whose id is other than -1.
     */
    fun getStory2(storyId: Int, fromNetwork: Boolean = false): Observable<Resource<Story>> {
        return object : NetworkResource<Story>() {
            override fun createCall(): Observable<Story> {
                val network = service.getStory(storyId)

                // Prefer a valid offline copy, fall back to the network
                val disk = OfflineRepository.instance
                    .loadStory(storyId)
                    .filter(ValidStoryPredicate)
                    .switchIfEmpty(network)

                return if (fromNetwork) network else disk
            }
        }.result
    }

    /**
     * Runs the Retrofit call on the calling thread and blocks it. It logs and returns null when
     * the request throws, fails with an HTTP error, or succeeds with an empty body.
     */
    fun getStorySync(storyId: Int): Story? {
        val call = service.getSynchronousStory(storyId)
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    return it
                }
                Logger.error("Cannot fetch story, response is null (code: ${response.code()}, message: ${response.message()})")
            } else {
                Logger.error("Cannot fetch story, request failed (code: ${response.code()}, message: ${response.message()})")
            }
        } catch (e: Exception) {
            Logger.exception(e, "Cannot fetch story, request failed")
        }
        return null

    }

    /**
     * This mirrors addBookmark: the story id is dropped from the local favorites only once the
     * backend responds.
     */
    fun removeBookmark(storyId: Int, user: User): Observable<Resource<GenericNetworkResponse>> {
        return object : NetworkResource<GenericNetworkResponse>() {
            override fun createCall(): Observable<GenericNetworkResponse> {
                return service.removeFavoriteStory(
                    user.getUsername(), storyId)
            }

            override fun onStart() {
                AppState.getInstance().userData?.storyFavorites?.remove(storyId.toString())
            }
        }.result.subscribeOn(Schedulers.io())
    }

    fun setCurrentPage(storyId: Int, pageIndex: Int, totalPages: Int?): Observable<Resource<HistoryResponse>> {
        val appState = AppState.getInstance()
        // Without a logged-in user the returned observable completes at once with no Loading
        // state, so callers get neither a result nor a failure.
        return if (appState.getUser() == null) Observable.empty() else object : NetworkResource<HistoryResponse>() {
            // Example: pageIndex 4 with totalPages 9 sends History(5, 0f, 10), and a null
            // totalPages is sent as null.
            override fun createCall(): Observable<HistoryResponse> {
                // createCall runs on subscription, after the null check above. The reader's
                // 0-based indices of the story page and of the issue page (totalPages) go to the
                // backend as 1-based page numbers, the form it stores and sends back as history.
                return service.setCurrentStoryPage(
                    appState.getUser()!!.getUsername(),
                    storyId,
                    History(pageIndex + 1, 0f, totalPages?.plus(1)))
            }
        }.result
    }

    /**
     * A limit of 0 requests a page with no items, and only that page's totalCount is read.
     */
    fun getStoriesCount(): Observable<Int?> {
        return getStories(limit = 0)
            .map(TotalCountMapper)
    }

    private object TotalCountMapper : (StoriesContent) -> Int? {
        override fun invoke(content: StoriesContent): Int? =
            content.totalCount
    }

    /**
     * Offline stories with id -1 are filtered out as invalid, which makes getStory2 fall back to
     * the network.
     */
    private object ValidStoryPredicate : (Story) -> Boolean {
        override fun invoke(story: Story): Boolean = story.id != -1
    }

}
