/*
 * Loads the signed-in user's favourite stories and issues in one combined request and exposes
 * them, with a loading flag, as LiveData. refresh reads the user from AppState and runs both calls
 * on the IO scheduler. It pairs their replies with zip and writes the lists on the main thread.
 * The subscription is held in a CompositeDisposable that onCleared disposes, so a reply arriving
 * after that is not delivered.
 */
package favorites

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attributes.AppState
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.model.page.StoriesContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's favourite stories and issues.
 */
class FavoritesViewModel(application: Application) : AndroidViewModel(application) {
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

    /**
     * Starts as an empty list rather than null, so observers get a list before the first refresh.
     */
    private val storiesData = MutableLiveData<List<Story>>(emptyList())
    val stories: LiveData<List<Story>> = storiesData

    private val issuesData = MutableLiveData<List<Issue>>(emptyList())
    val issues: LiveData<List<Issue>> = issuesData

    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Fetches both lists for the current user; without a signed-in user both lists are empty.
     * Errors go through ErrorHandlingObserver, which sends a 401 to the login screen.
     */
    fun refresh(activity: Activity) {
        val user = AppState.getInstance().user
        // Without a user no request is made and the loading flag is left unchanged.
        if (user == null) {
            storiesData.value = emptyList()
            issuesData.value = emptyList()
            return
        }

        // Cleared again in both onNext and onError, so a failure of either call also ends the
        // loading state.
        loadingState.value = true
        // zip emits only when both replies have arrived and fails as soon as either call fails, so
        // the two lists are updated together or not at all.
        disposables.add(
            Observable.zip(
                service.getFavoriteStories(user.username),
                service.getFavoriteIssues(user.username),
                BiFunction { stories: StoriesContent, issues: IssuesContent -> stories to issues }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<Pair<StoriesContent, IssuesContent>>(activity) {
                    override fun onNext(result: Pair<StoriesContent, IssuesContent>) {
                        // A reply with no items list gives an empty list rather than null.
                        storiesData.value = result.first.items.orEmpty()
                        issuesData.value = result.second.items.orEmpty()
                        loadingState.value = false
                    }

                    override fun onError(e: Throwable) {
                        loadingState.value = false
                        super.onError(e)
                    }
                })
        )
    }
}
