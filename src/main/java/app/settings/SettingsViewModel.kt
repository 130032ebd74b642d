/*
 * Backs the settings screen: holds the menu option entries, an observable logged-in flag and a
 * stream of selected menu titles. onDrawerItemSelected handles logout itself through an RxJava
 * call to UserSessionManager and forwards every other title to titleSelections for the fragment to
 * act on. The tracking and notification accessors pass straight through to UserTagManager and
 * NotificationService.
 */
package app.settings

import logging.Logger
import analytics.AnalyticsTracker
import analytics.UserTagManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account2.Resource
import app.account2.UserSessionManager
import app.attributes.AppState
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.model.TitleListOption
import fi.calvavex.lataamo.notification.NotificationService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the logout subscription so onCleared can drop it when the view model goes away.
     */
    private val disposables = CompositeDisposable()
    val orderOption = TitleListOption(application.getString(R.string.drawer_order),true)
    val feedbackOption = TitleListOption(application.getString(R.string.drawer_feedback),true)
    val faqOption = TitleListOption(application.getString(R.string.drawer_faq),true)
    val loginOption = TitleListOption(application.getString(R.string.drawer_login),true)
    val voucherOption = TitleListOption(application.getString(R.string.drawer_voucher),true)
    val logoutOption = TitleListOption(application.getString(R.string.drawer_logout),true)
    val privacyOption = TitleListOption(application.getString(R.string.drawer_privacy),true)
    private val titleSelectionSource = SingleLiveEvent<Int>()
    val titleSelections: LiveData<Int> = titleSelectionSource
    /**
     * Starts from whether AppState has a user when the view model is built; refreshLoginState
     * updates it later.
     */
    private val loggedInState = MutableLiveData<Boolean>(AppState.getInstance().getUser() != null)
    val loggedIn: LiveData<Boolean> = loggedInState

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onDrawerItemSelected(title: Int) {
        Logger.log("onItemSelected title: %s", title)
        when (title) {
            R.string.drawer_logout -> {
                AnalyticsTracker.sendNavEvent("user menu", "click kirjaudu ulos")
                // The request runs on the io scheduler while results come back on the main thread,
                // where setting loggedInState's value is allowed. The state is refreshed only on
                // Loaded or Failure; an error goes to LogoutErrorHandler, which just logs it.
                val disposable = UserSessionManager.logOutRemote()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { state: Resource<ResponseBody> ->
                            if (state is Resource.Loaded || state is Resource.Failure) {
                                // Notify observers about user logout
                                refreshLoginState()
                            }
                        },
                        LogoutErrorHandler
                    )
                disposables.add(disposable)

            }

            else -> {

                Logger.log("Onclick title " + title)
                // Any title but logout, for example R.string.drawer_faq, is pushed here for
                // SettingsFragment to route.
                titleSelectionSource.value = title
            }
        }
    }

    private object LogoutErrorHandler : (Throwable) -> Unit {
        override fun invoke(exception: Throwable) {
            Logger.logError(exception, "Failed to call logout")
        }
    }

    /**
     * Tracking counts as enabled when the user has not opted out, so setTrackingEnabled stores the
     * inverse.
     */
    fun isTrackingEnabled(): Boolean {
        return !UserTagManager.isTrackingOptedOut
    }

    fun isNotificationsEnabled(): Boolean {
        return NotificationService.areNotificationsEnabled()
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        NotificationService.setNotificationsEnabled(enabled)
    }

    fun setTrackingEnabled(enabled: Boolean) {
        UserTagManager.setTrackingOptOut(!enabled)
    }

    /**
     * Called from the fragment's delayed user listener and after logout; it reads the current user
     * from AppState so observers of loggedIn see the latest state.
     */
    fun refreshLoginState() {
        val willLogin:Boolean = AppState.getInstance().getUser() != null
        loggedInState.value = willLogin
    }

}
