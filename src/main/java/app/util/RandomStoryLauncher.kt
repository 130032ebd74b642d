package app.util

import android.app.Activity
import app.network.ErrorHandlingObserver
import app.network.NetworkClient
import fi.calvavex.lataamo.model.page.StoriesContent
import fi.calvavex.lataamo.network.LataamoService
import fi.calvavex.lataamo.ui.reading.ReaderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Opens one story picked by the server at random ("/random" banners). The reader launcher applies
 * the usual access check, so a story without the role leads to onboarding.
 */
object RandomStoryLauncher {

    @JvmStatic
    fun launch(activity: Activity) {
        NetworkClient.getRetrofit().create(LataamoService::class.java)
            .getStoriesContent(mapOf("limit" to "1", "shuffle" to "1"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<StoriesContent>(activity) {
                override fun onNext(content: StoriesContent) {
                    content.items?.firstOrNull()?.let { ReaderActivity.launchStory(activity, it, 0) }
                }
            })
    }
}
