package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/**
 * A screen with an icon and a button; visibilityData picks which of its two groups of views is
 * shown.
 */
class IconViewModel : ViewModel() {

    private val visibility = MutableLiveData(false)

    val iconClickEvent = SingleLiveEvent<Boolean>()

    val buttonClickEvent = SingleLiveEvent<Boolean>()

    fun getVisibilityData(): LiveData<Boolean> = visibility

    fun onIconClick() {
        iconClickEvent.fire()
    }

    fun onButtonClick() {
        buttonClickEvent.fire()
    }
}
