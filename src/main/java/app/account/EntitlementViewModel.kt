/*
 * Turns an entitlement error type into the title, description and button strings of an error
 * screen, and into one-off navigation actions. setErrorType stores the type in errorState; the
 * three mapped LiveData follow it, and onTryAgainClicked reads it to pick a remote logout or a
 * plain retry. Navigation goes out through a SingleLiveEvent exposed as read-only LiveData.
 */
package app.account

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.account2.Resource
import app.account2.UserSessionManager
import logging.Logger
import app.util.SingleLiveEvent
import fi.calvavex.lataamo.R
import fi.calvavex.lataamo.ui.onboarding.EntitlementErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class EntitlementViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val errorState = MutableLiveData<EntitlementErrorType>()
    private val mutableNavigation = SingleLiveEvent<NavigationAction>()
    val navigationActions: LiveData<NavigationAction> = mutableNavigation

    /**
     * Until setErrorType is first called, errorState holds no value, so these mapped streams emit
     * nothing.
     */
    val titleRes: LiveData<Int> = errorState.map { titleResFor(it) }
    val descriptionRes: LiveData<Int> = errorState.map { descriptionResFor(it) }
    val buttonTextRes: LiveData<Int> = errorState.map { buttonTextResFor(it) }

    /**
     * IN_USE gets its own strings; any other type, including null, falls back to the generic ones,
     * and the two functions below split the same way.
     */
    @StringRes
    private fun descriptionResFor(type: EntitlementErrorType?): Int = when (type) {
        EntitlementErrorType.IN_USE -> R.string.entitlement_error_number_in_use_description
        else -> R.string.entitlement_error_generic_description
    }

    @StringRes
    private fun titleResFor(type: EntitlementErrorType?): Int = when (type) {
        EntitlementErrorType.IN_USE -> R.string.entitlement_error_number_in_use_title
        else -> R.string.entitlement_error_generic_title
    }

    @StringRes
    private fun buttonTextResFor(type: EntitlementErrorType?): Int = when (type) {
        EntitlementErrorType.IN_USE -> R.string.entitlement_error_use_other_account
        else -> R.string.entitlement_error_try_again
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun contactCustomerService() {
        mutableNavigation.value = NavigationAction.CONTACT_CUSTOMER_SERVICE
    }

    fun quit() {
        mutableNavigation.value = NavigationAction.QUIT
    }

    fun onTryAgainClicked() {
        // Only IN_USE signs the account out first; any other type, or none set yet, navigates
        // straight to TRY_AGAIN.
        if (errorState.value == EntitlementErrorType.IN_USE) {
            // Logout runs on io and results arrive on the main thread, where setValue may be
            // called; Loaded and Failure both lead to USE_OTHER_ACCOUNT, Loading is skipped, and a
            // stream error is only logged, so no navigation follows it.
            val disposable = UserSessionManager
                .logOutRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is Resource.Loaded, is Resource.Failure -> mutableNavigation.setValue(
                                NavigationAction.USE_OTHER_ACCOUNT
                            )
                            else -> {}
                        }
                    },
                    { e ->
                        Logger.e(e, "Failed to call logout")
                    }
                )
            // Held so onCleared can drop the subscription if the ViewModel ends before logout
            // completes.
            disposables.add(disposable)
        } else {
            mutableNavigation.setValue(NavigationAction.TRY_AGAIN)
        }
    }

    fun setErrorType(type: EntitlementErrorType) {
        errorState.setValue(type)
    }

    enum class NavigationAction {
        TRY_AGAIN,
        USE_OTHER_ACCOUNT,
        CONTACT_CUSTOMER_SERVICE,
        QUIT;
    }
}
