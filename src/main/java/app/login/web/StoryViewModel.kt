/*
 * Fetches stories from the network service and exposes each as LiveData. All subscriptions share
 * one container, disposed when the view model is cleared.
 */
package app.login.web

import logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkClient
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StoryViewModel : ViewModel() {

  private val disposables = CompositeDisposable()
  private val service = NetworkClient.getRetrofit().create(LataamoService::class.java)

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  /**
   * Each call makes a new LiveData. It stays empty if the request fails, since errors are only
   * logged.
   */
  fun loadStory(storyId: Int): LiveData<Story> {
    val liveData = MutableLiveData<Story>()
    val observable = service.getStory(storyId)
    // Callbacks run on an io thread, so `postValue` is needed.
    val disposable = observable.observeOn(Schedulers.io())
        .subscribe(
            { story -> liveData.postValue(story) },
            { t -> Logger.error(t, "Failed to fetch story ($storyId)") }
        )
    disposables.add(disposable)
    return liveData
  }

}
