package app.account

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/**
 * The account-created screen: its close button goes back, its action button moves on to login.
 */
class AccountModel : ViewModel() {

    val navigateBackEvent = SingleLiveEvent<Boolean>()

    val showDialogEvent = SingleLiveEvent<Boolean>()

    fun onClick() {
        navigateBackEvent.fire()
    }

    fun requestPermission() {
        showDialogEvent.fire()
    }
}
