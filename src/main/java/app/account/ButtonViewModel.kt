package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/**
 * A screen with a close button and two action buttons; loading hides the buttons' content while
 * an action runs.
 */
class ButtonViewModel : ViewModel() {

    val loading = MutableLiveData(false)

    val closeEvent = SingleLiveEvent<Boolean>()

    val primaryEvent = SingleLiveEvent<Boolean>()

    val secondaryEvent = SingleLiveEvent<Boolean>()

    fun onClick() {
        closeEvent.fire()
    }

    fun onPrimaryClick() {
        primaryEvent.fire()
    }

    fun onSecondaryClick() {
        secondaryEvent.fire()
    }
}
