/*
 * Fetches a Page through PageRepository on the io scheduler and publishes it on the main thread as
 * LiveData. A loading flag and an unknown-page flag are published alongside it. The mediator
 * listens to page, so every new Page recomputes the unknown flag. Subscriptions are collected in
 * one CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package ui.page

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account2.PageRepository
import app.account2.Resource
import logging.Logger
import fi.calvavex.lataamo.model.page.Page
import fi.calvavex.lataamo.model.page.UnknownBlock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PageViewModel(application: Application) : AndroidViewModel(application) {

    private val pageMutable = MutableLiveData<Page>()
    val page: LiveData<Page> = pageMutable

    /**
     * Starts true so observers see loading before any result. Only a Loaded result sets it to
     * false.
     */
    private val loadingMutable = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingMutable

    private val unknownPage = MediatorLiveData<Boolean>()
    val isUnknownPage: LiveData<Boolean> = unknownPage

    private val unknownBlockFlagUpdater =
        UnknownBlockFlagUpdater(unknownPage)

    private val disposables = CompositeDisposable()

    init {
        unknownPage.addSource(page, unknownBlockFlagUpdater::updateUnknownFlag)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadPage(apiUrl: String, context: Context) {
        loadingMutable.value = true

        PageRepository
            .fetchPage(apiUrl, context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleResult(it, apiUrl) }, PageLoadErrorHandler(apiUrl))
            .also(disposables::add)
    }

    private fun handleResult(result: Resource<Page>, apiUrl: String) {
        // Loading results change nothing. A Failure is only logged and leaves loading as it was.
        when (result) {
            is Resource.Loading -> Unit
            is Resource.Loaded -> {
                pageMutable.value = result.data
                loadingMutable.value = false
            }
            is Resource.Failure -> {
                Logger.e(result.throwable, "Failed to load page $apiUrl")
            }
        }
    }

    /**
     * Handles errors raised by the stream itself, as opposed to a Resource.Failure, which arrives
     * as a normal item.
     */
    private class PageLoadErrorHandler(private val apiUrl: String) : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            Logger.e(throwable, "Failed to load page $apiUrl")
        }
    }

    private class UnknownBlockFlagUpdater(
        private val unknownPageFlag: MediatorLiveData<Boolean>
    ) {

        fun updateUnknownFlag(page: Page) {
            // True only for exactly one item that is an UnknownBlock. For example, [UnknownBlock]
            // gives true, while an empty list or two items give false.
            unknownPageFlag.value =
                page.items.size == 1 && page.items[0] is UnknownBlock
        }
    }
}
