/*
 * Drives a story screen and its offline downloads through RxJava calls to the Lataamo service,
 * publishing results as LiveData. loadStory pairs each story with an authentication result so
 * session state is refreshed before the story reaches observers. downloadIssue and downloadStory
 * queue content in OfflineRepository only after progress, duplicate, role and quota checks pass.
 * Every subscription goes into one CompositeDisposable, which onCleared disposes. The companion
 * object holds a page-step LiveData shared by every instance.
 */
package app.story

import logging.Logger
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.IssueRepository
import app.account2.Resource
import app.attributes.AppState
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import app.util.ConnectivityMonitor
import app.util.ContentAccess
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.authentication.Authentication
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Handle story fetching data.
 */
class StoryViewModel : ViewModel() {

    /**
     * The Boolean is the isPreview flag given to loadStory, passed through unchanged so observers
     * know which mode produced the story.
     */
    private val storyState = MutableLiveData<Pair<Story, Boolean>>()

    fun getStoryState(): LiveData<Pair<Story, Boolean>> = storyState

    private val disposables = CompositeDisposable()

    /**
     * Used by downloadStory and loadAuthorAndCharacter; loadStory uses its own local instance
     * instead.
     */
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    /**
     * The AppState singleton, read for its offline data so items already downloading are not
     * queued twice.
     */
    private val sessionManager = AppState.getInstance()

    /**
     * We need to fetch authentication to handle too many sessions -state
     */
    fun loadStory(storyId: String, isPreview: Boolean) {
        // This local val shadows the class-level service for the rest of loadStory.
        val service = NetworkClient.getRetrofit().create(LataamoService::class.java)
        val auth = service.authenticate
        val obserable = service.getStory(storyId.toInt())
        // zip emits only once both the authentication and the story have arrived, so
        // handleAuthenticatedStory updates the user before the story is published. If either call
        // fails, the zip fails, no story is set, and the error goes to ErrorHandlingObserver.
        val d = Observable.zip(auth, obserable, BiFunction { authentication: Authentication, story: Story -> StoryViewModel.handleAuthenticatedStory(authentication, story) })
                .subscribeWith(object : ErrorHandlingObserver<Story>() {
            override fun onNext(story: Story) { storyState.setValue(Pair(story, isPreview)) }
        })
        disposables.add(d)
    }

    fun downloadIssue(issueId: String) {
        // Loading states are ignored and Failure states are only logged. The last observeOn wins,
        // so both callbacks run on the main thread.
        val disposable = IssueRepository.fetchFullIssue(issueId.toInt())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { resource ->
                    when(resource) {
                        is Resource.Loading -> { /* nop */ }
                        is Resource.Loaded -> {
                            val fullIssue = resource.data
                            val offlineData = sessionManager.getOfflineData()
                            // The issue is skipped without any log when it is already downloading,
                            // already downloaded, or needs a role the user lacks.
                            if (!offlineData.isDownloading(fullIssue) && !OfflineRepository.isIssueDownloaded(fullIssue.id) && ContentAccess.hasRole(fullIssue.requiredRole)) {
                                // Publication 4 has its own download quota
                                val quotaFull = when(fullIssue.publicationId) {
                                    // An issue with publicationId 4 is checked against the
                                    // pocketbook limit. Any other value, such as 7, is checked
                                    // against the general issue limit.
                                    4 -> OfflineRepository.isPocketbookLimitReached()
                                    else -> OfflineRepository.isIssueLimitReached()
                                }
                                if (!quotaFull) {
                                    // Only the first story is checked. An issue with no stories,
                                    // or whose first story has null pages, is not queued and
                                    // nothing is logged.
                                    if (fullIssue.stories.isNotEmpty() && fullIssue.stories[0].pages != null) {
                                        Logger.debug("Download direct")
                                        OfflineRepository.queueIssue(fullIssue)
                                    }
                                } else {
                                    // When the quota is full, the issue is not queued and only
                                    // this warning records it.
                                    Logger.warning("Download quota is full")
                                }
                            }
                        }
                        is Resource.Failure -> Logger.error(resource.throwable, "Failed to fetch issue ($issueId)")
                    }
                },{ throwable ->
                    Logger.error(throwable, "Failed to fetch issue ($issueId)")
                })
        disposables.add(disposable)
    }

    fun downloadStory(storyId: String) {
        // Repeats the issue checks for a single story but uses the story limit. Here the limit is
        // part of the same condition, so reaching it is not logged.
        val disposable = service.getStory(storyId.toInt())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { stories ->
                    val offlineData = sessionManager.getOfflineData()
                    if (!offlineData.isDownloading(stories) && !OfflineRepository.isStoryDownloaded(stories.id) &&
                            ContentAccess.hasRole(stories.requiredRole) && !OfflineRepository.isStoryLimitReached()) {
                        OfflineRepository.queueStory(stories)
                    }
                },{ throwable ->
                    // an error has happened
                    Logger.error(throwable, "Failed to fetch story ($storyId)")
                })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every pending request, so none of these callbacks can update LiveData after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    /**
     * Returns a new LiveData on each call. When both ids are null, it gets (null, null) at once.
     * Otherwise it receives a value only when a fetch succeeds; on failure the error is logged and
     * no value is ever set.
     */
    fun loadAuthorAndCharacter(authorId: String?, characterId: String?): LiveData<Pair<Author?, Character?>> {

        val ld: MutableLiveData<Pair<Author?, Character?>> = MutableLiveData()

        // Both observables are built before branching, even with a null id. Retrofit Observables
        // make no request until subscribed, so only the branch taken performs calls.
        val authorObservable = service.getAuthor(authorId)
        val characterObservable = service.getCharacter(characterId)

        if (authorId == null && characterId == null) {
            ld.value = Pair(null, null)
        } else if (authorId != null && characterId == null) {
            val disposable = authorObservable
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( { author ->
                        ld.value = Pair(author, null)
                    },{ throwable ->
                        // an error has happened
                        Logger.error(throwable, "Failed to fetch author ($authorId)")
                    })
            disposables.add(disposable)
        } else if (authorId == null && characterId != null) {
            val disposable = characterObservable
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( { character ->
                        ld.value = Pair(null, character)
                    },{ throwable ->
                        // an error has happened
                        Logger.error(throwable, "Failed to fetch character ($characterId)")
                    })
            disposables.add(disposable)
        } else {
            // Both ids are present here. A failure of either call fails the whole zip, so neither
            // the author nor the character is delivered.
            val disposable = Observable.zip(authorObservable, characterObservable,
                    BiFunction { author: Author, character: Character -> combineAuthorAndCharacter(author, character) })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( { zipped ->
                        ld.value = zipped
                    },{ throwable ->
                        // an error has happened
                        Logger.error(throwable, "Failed to fetch author ($authorId) and character ($characterId)")
                    })
            disposables.add(disposable)
        }

        return ld
    }

    companion object {
        /**
         * Starts at step 1 with no bundle. It lives in the companion object, so it is shared by
         * every instance and outlives any single ViewModel.
         */
        private val defaultPageState = MutableLiveData<Pair<Int, Bundle?>>(Pair(1, null))

        /**
         * This is the same object as defaultPageState, so writes from setPageState reach observers
         * of getPageState.
         */
        private val pageState = defaultPageState

        private fun handleAuthenticatedStory(authentication: Authentication, story: Story): Story {
            val logoutReason = authentication.logoutReason
            // Only this exact logout reason is reported. The user is set either way.
            if ("too_many_sessions" == logoutReason) {
                ConnectivityMonitor.reportTooManySessions(authentication.logoutTime)
            }
            val sessionManager = AppState.getInstance()
            sessionManager.setUser(authentication.user)
            return story
        }

        private fun combineAuthorAndCharacter(author: Author, character: Character): Pair<Author?, Character?> = Pair(author, character)

        fun getPageState(): LiveData<Pair<Int, Bundle?>> = pageState

        fun setPageState(step: Int, bundle: Bundle? = null) {
            // LiveData.setValue must be called on the main thread. The bundle defaults to null.
            defaultPageState.setValue(Pair(step, bundle))
        }
    }
}
