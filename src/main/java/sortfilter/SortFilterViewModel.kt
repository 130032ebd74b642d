/*
 * onCloseClick emits a one-shot CLOSE_CLICK, which the fragment observes and answers by
 * dismissing.
 */
package sortfilter

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class SortFilterViewModel : ViewModel() {

    val actions = SingleLiveEvent<DialogAction>()

    fun onCloseClick() {
        actions.value = DialogAction.CLOSE_CLICK
    }
}
