package issuegrid

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.NetworkClient
import app.util.ViewUtils
import fi.calvavex.lataamo.model.page.IssuesContent
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Loads the issues of a grid from a content href, for lists too large to pass in an intent.
 */
class IssueGridViewModel(application: Application) : AndroidViewModel(application) {
    private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)
    private val contentData = MutableLiveData<IssuesContent>()

    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    private val disposables = CompositeDisposable()

    fun getContent(): LiveData<IssuesContent> = contentData

    /**
     * The href is requested the same way IssuesBlock loads more issues. A failure is only logged;
     * the grid keeps what it shows.
     */
    fun loadIssues(apiUrl: String) {
        loadingState.value = true
        disposables.add(
            service.getIssuesContent(ViewUtils.normalizeHref(apiUrl), mutableMapOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content ->
                    contentData.value = content
                    loadingState.value = false
                }, { throwable ->
                    Logger.e(throwable, "Failed to load issues $apiUrl")
                    loadingState.value = false
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
