/*
 * Loads one page from PageRepository for a given API address and exposes it together with a
 * loading flag. loadPage subscribes on an IO thread and delivers results on the main thread,
 * updating page and loading; its subscriptions are collected in disposables, which onCleared
 * disposes. Creating the view model also records a screen view.
 */
package app.browse2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import logging.Logger
import app.account2.PageRepository
import app.account2.Resource
import fi.calvavex.lataamo.model.page.Page
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PageViewModel(application: Application) : AndroidViewModel(application) {

    private val mutablePage = MutableLiveData<Page>()
    val page: LiveData<Page> = mutablePage

    /**
     * Starts true, so observers see loading before any loadPage call.
     */
    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    init {
        AnalyticsTracker.instance.trackScreen(AnalyticsTracker.PageInfo("Lehdet", "/lehdet"))
    }

    /**
     * Holds every loadPage subscription; disposing it in onCleared stops results from reaching the
     * LiveData after the view model is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadPage(apiUrl: String, context: Context) {
        // A Loaded result, a Failure or a stream error sets loading back to false; failures are
        // logged.
        mutableLoading.value = true
        // Results arrive on the main thread, which the direct value assignments below need.
        disposables.add(PageRepository.fetchPage(apiUrl, context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pageResource ->
                    if (pageResource is Resource.Loading) {
                        // Nothing to show while loading
                    } else if (pageResource is Resource.Loaded) {
                        // Loading results change neither page nor loading; only Loaded replaces
                        // the page.
                        mutablePage.value = pageResource.data
                        mutableLoading.value = false
                    } else if (pageResource is Resource.Failure) {
                        Logger.error(pageResource.throwable, "Failed to load page $apiUrl")
                        mutableLoading.value = false
                    }
                },
                { throwable ->
                    Logger.error(throwable, "Failed to load page $apiUrl")
                    mutableLoading.value = false
                }
            )
        )
    }
}
