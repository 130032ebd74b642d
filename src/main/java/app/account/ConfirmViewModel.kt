/*
 * Exposes confirm and cancel as separate SingleLiveEvent streams, each triggered by its own fire
 * method for observers.
 */
package app.account

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class ConfirmViewModel : ViewModel() {

    val confirmEvents = SingleLiveEvent<Boolean>()
    val cancelEvents = SingleLiveEvent<Boolean>()

    fun fireConfirm() {
        confirmEvents.call()
    }

    fun fireCancel() {
        cancelEvents.call()
    }

}
