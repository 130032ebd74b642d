/*
 * Runs a remote logout and exposes one-shot events: logoutSuccess once the call answers, plus
 * dialog and retry events fired by the view. Loaded and Failure results both fire logoutSuccess,
 * while errors raised by the stream are only logged by UserLogoutErrorHandler. onCleared disposes
 * the composite, which ends any pending logout.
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

class UserLogoutViewModel : ViewModel() {

  val logoutSuccess = SingleLiveEvent<Boolean>()

  val retryEvent = SingleLiveEvent<Boolean>()

  val dialogEvent = SingleLiveEvent<Boolean>()

  private val disposables: CompositeDisposable = CompositeDisposable()

  override fun onCleared() {
    // After dispose, any disposable added to the composite is disposed at once. This is acceptable
    // because the ViewModel is finished.
    disposables.dispose()
    super.onCleared()
  }

  fun fireDialogEvent() {
    dialogEvent.fire()
  }

  fun fireRetryEvent() {
    retryEvent.fire()
  }

  fun logout() {
    // Each call starts a new request, and repeated calls can each fire logoutSuccess.
    val disposable = UserSessionManager.logOutRemote()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ res ->
        when (res) {
          is Resource.Loaded -> logoutSuccess.fire()
          is Resource.Failure -> logoutSuccess.fire() // Ignore all errors.
          else -> {}
        }
      }, UserLogoutErrorHandler)
    disposables.add(disposable)
  }

  object UserLogoutErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Logger.error(error, "Failed to logout user")
    }
  }
}
