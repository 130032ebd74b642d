/*
 * Loads one story through StoryRepository and publishes it as LiveData, alongside a refresh event
 * stream that observers trigger through refresh. The no-argument constructor builds the repository
 * over the shared Retrofit client. Each loadStory call adds its subscription to disposables, which
 * onCleared disposes.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.Resource
import app.account2.StoryRepository
import logging.Logger
import app.network.NetworkClient
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.model.Story
import fi.calvavex.lataamo.network.LataamoService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class StoryViewModel(
    private val storyRepository: StoryRepository
) : ViewModel() {

    constructor() : this(
        storyRepository = StoryRepository(
            NetworkClient.getRetrofit().create(LataamoService::class.java)
        )
    )

    private val disposables = CompositeDisposable()
    private val mutableStory = MutableLiveData<Story>()
    val story: LiveData<Story> = mutableStory

    val refreshEvents = SingleLiveEvent<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Using dispose rather than clear also makes disposables reject any subscription added
        // after this point.
        disposables.dispose()
    }

    fun loadStory(storyId: Int) {
        // Results are observed on the io scheduler, so the story is published with postValue;
        // Loading is ignored and failures are only logged, leaving any earlier story in place.
        val disposable = storyRepository
            .getStory2(storyId, false)
            .observeOn(Schedulers.io())
            .subscribe(
                { res ->
                    when (res) {
                        is Resource.Loading -> { /* Do nothing? */
                        }
                        is Resource.Loaded -> mutableStory.postValue(res.data)
                        is Resource.Failure -> Logger.e(res.throwable, "Failed to load story ($storyId)")
                    }
                },
                { e -> Logger.e(e, "Failed to fetch story ($storyId)") }
            )
        disposables.add(disposable)
    }

    fun refresh() {
        refreshEvents.call()
    }
}
