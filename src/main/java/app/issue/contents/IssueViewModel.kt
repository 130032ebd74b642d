/*
 * Loads one issue and drives the bookmark state of its contents screen. getIssueLiveData(Int)
 * tries the offline copy before the network, then publishes the issue, its favourite flag and a
 * loaded flag. addBookmark and removeBookmark call IssueRepository and turn each result into a
 * BookmarkState. Every subscription goes into one CompositeDisposable that is disposed in
 * onCleared, and the screen observes the read-only LiveData returned by the getters.
 */
package app.issue.contents

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account2.ErrorReason
import app.account2.IssueRepository
import app.account2.Resource
import app.attributes.AppState
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.datasource.OfflineRepository
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.offline.OfflineData
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class IssueViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Rejects any issue whose id is -1, so such issues are skipped when the first issue to show is
     * picked.
     */
    class ValidIssueFilter private constructor(): Function1<Issue, Boolean> {

        companion object {
            val instance = ValidIssueFilter()
        }

        override fun invoke(issue: Issue): Boolean {
            return issue.id != -1
        }
    }

    /**
     * Holds the subscriptions started here; disposing it in onCleared stops callbacks once the
     * view model is gone.
     */
    private val disposables = CompositeDisposable()
    private val mutableIssue = MutableLiveData<Issue>()
    private val issueLiveData: LiveData<Issue> = mutableIssue
    private val issueLoaded: MutableLiveData<Boolean> =
        MutableLiveData(false)

    private val offlineData = AppState.getInstance().offlineData
    /**
     * Every bookmark result, as well as the reset and download signals, goes through this one
     * stream, which is exposed read-only as state.
     */
    private val mutableState = SingleLiveEvent<BookmarkState>()
    private val state: LiveData<BookmarkState> = mutableState

    /**
     * Recomputed through formatDisplayName each time the issue changes.
     */
    private val displayName: LiveData<String> = issueLiveData.map { formatDisplayName(application, it) }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun addBookmark(issueId: Int) {
        val user = AppState.getInstance().getUser()
        // Without a user, no request is made and the screen gets UnauthorizedState.
        if (user == null) {
            mutableState.value = BookmarkState.UnauthorizedState.instance
            return
        }
        disposables.add(IssueRepository.addIssueToFavorites(issueId, user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Results arrive on the main thread, so value can be set directly. States other
                // than Loaded or Failure are ignored.
                when(it) {
                    is Resource.Loaded -> {
                        mutableState.value = BookmarkState.Bookmark(true)
                    }
                    is Resource.Failure -> {
                        // Only an authentication failure is handled on its own; any other reason
                        // becomes ErrorState.
                        when (it.reason) {
                            ErrorReason.AUTHENTICATION -> {
                                mutableState.value = BookmarkState.UnauthorizedState.instance
                            }
                            else -> {
                                mutableState.value = BookmarkState.ErrorState.instance
                            }
                        }
                    }
                    else -> {}
                }
            })
    }

    fun getIssueLiveData(issueId: Int) {
        val observer = object : ErrorHandlingObserver<Issue>() {
            // This may run off the main thread, which is why all three LiveData are updated with
            // postValue.
            override fun onNext(value: Issue) {
                value.calculateStartPages()
                mutableIssue.postValue(value)
                // Setting initialEvent to true marks this flag as coming from the load rather than
                // from a user action.
                mutableState.postValue(BookmarkState.Bookmark(value.isFavorite, true))
                // The contents layout (TocBinding) swaps its progress bar for the list once this
                // is true.
                issueLoaded.postValue(true)
            }
        }
        // concat subscribes to the network request only after the offline source completes. first
        // then takes the first issue that passes ValidIssueFilter and disposes the chain. So an
        // offline issue with a valid id means the network is never asked, and if neither source
        // yields a valid issue, the fallback Issue() is emitted instead.
        val observable = Observable.concat(
            OfflineRepository.loadIssue(issueId),
            NetworkClient.getRetrofit()
                .create(LataamoService::class.java)
                .getFullIssue(issueId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            ).filter(ValidIssueFilter.instance).first(Issue()).toObservable()

            observable
                .subscribe(observer)
        // The observer is itself the disposable, so disposing the set cancels a load that is still
        // running.
        disposables.add(observer)
    }

        fun removeBookmark(issueId: Int) {
            val user = AppState.getInstance().getUser()
            if (user == null) {
                mutableState.value = BookmarkState.RemovedState.instance
                return
            }
            disposables.add(IssueRepository.removeIssueFromFavorites(issueId, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Loaded clears the bookmark flag; failures are split by reason in the same
                    // way as in addBookmark.
                    when(it) {
                        is Resource.Loaded -> {
                            mutableState.value = BookmarkState.Bookmark(false)
                        }
                        is Resource.Failure -> {
                            when (it.reason) {
                                ErrorReason.AUTHENTICATION -> {
                                    mutableState.value = BookmarkState.RemovedState.instance
                                }
                                else -> {
                                    mutableState.value = BookmarkState.ErrorState.instance
                                }
                            }
                        }
                        else -> {}
                    }
                })
        }

    fun getState(): LiveData<BookmarkState> {
        return state
    }

    fun getIssueLiveData(): LiveData<Issue> {
        return issueLiveData
    }

    /**
     * Returned as mutable, so callers can also set the loaded flag.
     */
    fun getIssueLoaded(): MutableLiveData<Boolean> {
        return issueLoaded
    }

    fun getOfflineData(): OfflineData {
        return offlineData
    }

    fun getDisplayName(): LiveData<String> {
        return displayName
    }

    /**
     * Sends ResetState through the same stream as the bookmark results.
     */
    fun reset() {
        mutableState.value = BookmarkState.ResetState.instance
    }

    /**
     * Download button of the contents header. The screen starts the download, since it checks
     * the connection and needs a view.
     */
    fun onDownloadClick() {
        mutableState.value = BookmarkState.StartOfflineDownloadState.instance
    }

    /**
     * The quantity string is requested for a count of one, and only its first character is
     * titlecased, in the default locale. A space then joins it to the issue's display name; any
     * other publication returns the display name unchanged.
     */
    private fun formatDisplayName(application: Application, issue: Issue): String {
        // Publication 4 gets the pocket book quantity word in front of its name
        return if (issue.publicationId == 4) {
            application.resources.getQuantityString(R.plurals.quantity_pocketbooks, 1).replaceFirstChar { it.titlecase(Locale.getDefault()) } + " " + issue.displayName
        } else {
            issue.displayName
        }
    }
}
