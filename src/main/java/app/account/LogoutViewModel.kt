/*
 * Ends the remote session and exposes one-shot events for the screen: logoutSuccess after the
 * logout call answers, plus dialog, retry and refresh events that the view triggers through the
 * fire methods. logout fires logoutSuccess on both Loaded and Failure results, so the screen moves
 * on either way. Errors raised by the stream are only logged by LogoutErrorHandler and fire
 * nothing.
 */
package app.account

import androidx.lifecycle.ViewModel
import app.account2.UserSessionManager
import app.account2.Resource
import app.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class LogoutViewModel : ViewModel() {

  private val disposables: CompositeDisposable = CompositeDisposable()
  val logoutSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()

  override fun onCleared() {
    // clear disposes the current subscriptions but leaves the composite usable.
    disposables.clear()
    super.onCleared()
  }

  fun logout() {
    val disposable = UserSessionManager.logOutRemote()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ res ->
        when (res) {
          is Resource.Loaded -> logoutSuccess.fire()
          is Resource.Failure -> logoutSuccess.fire()
          else -> {}
        }
      }, LogoutErrorHandler)
    disposables.add(disposable)
  }

  val refreshEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

  val dialogEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

  val retryEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

  /**
   * Passed as the subscribe error callback; it logs only, so no event fires after a stream error.
   */
  object LogoutErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Logger.error(error, "Failed to call logout")
    }
  }

  fun fireDialogEvent() {
    dialogEvent.fire()
  }

  fun fireRetryEvent() {
    retryEvent.fire()
  }

  fun fireRefreshEvent() {
    refreshEvent.fire()
  }
}
