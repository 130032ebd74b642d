package app.account

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/**
 * The order-from-site screen: its close button goes back, its action button asks for login.
 */
class ClickableItemViewModel : ViewModel() {

    val navigateBackEvent = SingleLiveEvent<Boolean>()

    val loginPromptEvent = SingleLiveEvent<Boolean>()

    fun onClick() {
        navigateBackEvent.fire()
    }

    fun onLoginClick() {
        loginPromptEvent.fire()
    }
}
