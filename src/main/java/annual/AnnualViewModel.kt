/*
 * Fetches one annual's Page through PageRepository and publishes it through page and isLoading.
 * The request runs on the IO scheduler and its results arrive on the main thread. load remembers
 * the URL so that refresh can repeat it. Every subscription goes into one CompositeDisposable,
 * which is disposed when the model is cleared.
 */
package annual

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account2.PageRepository
import app.account2.Resource
import fi.calvavex.lataamo.model.page.Page
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Loads the page of one annual. refresh() loads the last requested page again.
 */
class AnnualViewModel(application: Application) : AndroidViewModel(application) {
    private val pageData = MutableLiveData<Page>()
    val page: LiveData<Page> = pageData

    private val loadingState = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = loadingState

    private val disposables = CompositeDisposable()
    /**
     * This is set before the request starts, so refresh repeats the latest URL even when that load
     * failed.
     */
    private var apiUrl: String? = null

    override fun onCleared() {
        // Disposing before super stops pending callbacks from writing to the LiveData after the
        // model is cleared.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Only a Loaded result replaces the page; a failure is logged and the shown page stays.
     */
    fun load(apiUrl: String, context: Context) {
        this.apiUrl = apiUrl
        // This stays true through a Loading emission. Only Loaded, Failure or a stream error set
        // it back to false.
        loadingState.value = true
        // Earlier subscriptions are kept until onCleared, so two overlapping loads can both
        // deliver, in the order they finish.
        disposables.add(
            PageRepository.fetchPage(apiUrl, context.applicationContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page: Resource<Page> ->
                    when (page) {
                        is Resource.Loading -> {
                        }
                        is Resource.Loaded -> {
                            pageData.value = page.data
                            loadingState.value = false
                        }
                        is Resource.Failure -> {
                            Logger.e(page.throwable, "Failed to load annual page $apiUrl")
                            loadingState.value = false
                        }
                    }
                }, { throwable ->
                    Logger.e(throwable, "Failed to load annual page $apiUrl")
                    loadingState.value = false
                })
        )
    }

    /**
     * Does nothing before the first load.
     */
    fun refresh() {
        // load passes on only the applicationContext, so the Application works as the context
        // here.
        apiUrl?.let { load(it, getApplication()) }
    }
}
