/*
 * Tracks login state for observers. authState carries one-shot true or false values set by
 * markLoggedIn and markLoggedOut. isLoggedIn is read once from ContentAccess when the ViewModel is
 * created and is never updated here.
 */
package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ContentAccess
import app.util.SingleLiveEvent

class SessionViewModel : ViewModel() {
  val authState: SingleLiveEvent<Boolean> = SingleLiveEvent()
  val isLoggedIn: LiveData<Boolean> = MutableLiveData(ContentAccess.isLoggedIn())

  val logoutEvent = SingleLiveEvent<Boolean>()

  fun fireLogout() {
    logoutEvent.fire()
  }

  fun markLoggedOut() {
    authState.value = false
  }

  fun markLoggedIn() {
    authState.value = true
  }
}
