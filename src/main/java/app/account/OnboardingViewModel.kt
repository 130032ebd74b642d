/*
 * Drives the onboarding screen. Each user choice fires a one-shot event for the view and records
 * an analytics navigation event under the "onboarding" category with the action "start". login
 * differs from the others because its event fires only after UserSessionManager's remote logout
 * answers, through a subscription held in a composite that is cleared in onCleared.
 */
package app.account

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.account2.UserSessionManager
import app.account2.Resource
import app.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class OnboardingViewModel : ViewModel() {

  private val disposables: CompositeDisposable = CompositeDisposable()

  override fun onCleared() {
    // clear cancels a pending logout, so loginSuccess cannot fire after the ViewModel is cleared.
    disposables.clear()
    super.onCleared()
  }

  val loginSuccess = SingleLiveEvent<Boolean>()

  val noSubscriptionEvent = SingleLiveEvent<Boolean>()

  val termsEvent = SingleLiveEvent<Boolean>()

  val policyEvent = SingleLiveEvent<Boolean>()

  fun login() {
    // Ends any remote session first; the login event fires whether that succeeds or fails.
    val disposable = UserSessionManager.logOutRemote()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ res ->
        when (res) {
          is Resource.Loaded -> loginSuccess.fire()
          is Resource.Failure -> loginSuccess.fire()
          else -> {}
        }
      }, OnboardingLogoutErrorHandler)
    disposables.add(disposable)

    // The analytics event is sent at once, without waiting for the logout result.
    AnalyticsTracker.sendNavEvent("onboarding", "login", "start")
  }

  fun onNoSubscription() {
    AnalyticsTracker.sendNavEvent("onboarding", "no subscription", "start")
    noSubscriptionEvent.fire()
  }

  fun onPrivacyPolicy() {
    // This method fires its event before sending analytics; the other choices send analytics
    // first.
    policyEvent.fire()
    AnalyticsTracker.sendNavEvent("onboarding", "privacy policy", "start")
  }

  fun onTermsOfUse() {
    AnalyticsTracker.sendNavEvent("onboarding", "terms of use", "start")
    termsEvent.fire()
  }

  /**
   * Stream errors are only logged here, so loginSuccess does not fire when the logout stream
   * errors.
   */
  object OnboardingLogoutErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      Logger.error(error, "Failed to call logout")
    }
  }
}
