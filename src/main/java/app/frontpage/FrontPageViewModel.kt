/*
 * Loads the front page for the fragment and decides which banner prompt, if any, it should show.
 * Page results arrive on the main thread and update page and loading. Prompt checks read counters
 * and flags from AppPreferences, then wait for the verify-email check before posting a state.
 * Regained connectivity becomes a refresh event through networkMissing, and every Rx subscription
 * goes into one CompositeDisposable that is disposed in onCleared.
 */
package app.frontpage

import logging.Logger
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account2.PageRepository
import app.account2.Resource
import app.account2.UserSessionManager
import app.util.AppPreferences
import app.util.ConnectivityMonitor
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.notification.NotificationService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FrontPageViewModel(application: Application) : AndroidViewModel(application) {

    private val pageMutable = MutableLiveData<Page>()
    val page: LiveData<Page> = pageMutable

    /**
     * Starts true, so loading is reported before the first loadPage call completes.
     */
    private val loadingMutable = MutableLiveData<Boolean>(true)
    val loading: LiveData<Boolean> = loadingMutable

    val refreshEvent = SingleLiveEvent<Boolean>()

    /**
     * Starts from the current connectivity. Only an available emission updates it: it posts false
     * and asks for a refresh, so an unavailable emission leaves the value unchanged. As with any
     * MediatorLiveData, the source is followed only while networkMissing has an active observer.
     */
    val networkMissing: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = !ConnectivityMonitor.isNetworkConnected(application)
        addSource(ConnectivityMonitor.observeConnectivity(application)) { available ->
            if (available) {
                postValue(false)
                refreshEvent.postValue(true)
            }
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    /**
     * Returns a new LiveData on each call that gets at most one value, posted after
     * shouldShowVerifyEmailDialog emits. Precedence is verify email, then push prompt, then
     * review; if none applies, nothing is posted.
     */
    fun checkPromptState(context: Context): LiveData<PromptState> {

        val messageState = MutableLiveData<PromptState>()

        val timeOpenedMillis = AppPreferences.getTimeOpenedMillis(context)
        val minutesOpen = TimeUnit.MILLISECONDS.toMinutes(timeOpenedMillis)

        val appOpenCount = AppPreferences.getAppOpenCount(context)

        val hasShownReview = AppPreferences.hasShownReview(context)

        val hasShownFeedback = AppPreferences.hasShownFeedback(context)

        // show review dialog
        val showReview = (!hasShownReview && !hasShownFeedback) && appOpenCount > 3 && minutesOpen > 29

        Logger.log("minutesOpen: $minutesOpen appOpenCount: $appOpenCount hasShownReview: $hasShownReview showReview: $showReview")

        // show enable push notification message. either on the third or on the 20 app open
        val showPushMessage =
            !NotificationService.areNotificationsEnabled() && (appOpenCount == 3 || appOpenCount == 20)

        val showEmailVerifyDisposable = UserSessionManager.shouldShowVerifyEmailDialog()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showEmailVerifyPrompt ->
                if (showEmailVerifyPrompt) {
                    messageState.postValue(PromptState.Hidden)
                } else {
                    if (showPushMessage) {
                        // firstTimeShown is true on the third open and false on the twentieth.
                        messageState.postValue(PromptState.ShowEnablePushMessagesNotification(appOpenCount == 3))
                    } else if (showReview) {
                        // showReview already requires hasShownReview to be false, so this flag is
                        // true whenever this branch runs.
                        messageState.postValue(PromptState.ShowReviewNotification(!hasShownReview))
                    }
                }
            }
        disposables.add(showEmailVerifyDisposable)
        return messageState
    }

    fun loadPage(apiUrl: String, context: Context) {
        // Assigning value needs the main thread; the result callbacks below also run there through
        // observeOn.
        loadingMutable.value = true

        // Each call adds its own subscription to disposables, and all of them are disposed
        // together in onCleared.
        PageRepository
            .fetchPage(apiUrl, context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pageResource ->
                if (pageResource is Resource.Loading) {
                } else if (pageResource is Resource.Loaded) {
                    pageMutable.value = pageResource.data
                    loadingMutable.value = false
                } else if (pageResource is Resource.Failure) {
                    // A failure is logged and clears loading; the last loaded page stays in page.
                    Logger.logError(pageResource.throwable, "Failed to load page $apiUrl")
                    loadingMutable.value = false
                }
            }, { ex ->
                Logger.logError(ex, "Failed to load page $apiUrl")
                // An error from the stream itself ends the same way as a Failure resource.
                loadingMutable.value = false
            }).let { disposables.add(it) }
    }
}
