package app.label

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/**
 * View model of the error dialog layout: the image and the text fire the primary action, the
 * button the secondary one.
 */
class LabelViewModel : ViewModel() {

    val primaryEvent = SingleLiveEvent<Boolean>()

    val secondaryEvent = SingleLiveEvent<Boolean>()

    fun onPrimaryClick() {
        primaryEvent.fire()
    }

    fun onSecondaryClick() {
        secondaryEvent.fire()
    }
}
