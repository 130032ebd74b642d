/*
 * Holds one-shot navigation events for the welcome, login, subscription and policy screens. Each
 * fire method triggers its matching event once for observers.
 */
package app.account

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

/** Navigation events. */
class NavigationViewModel : ViewModel() {
    val welcomeEvent = SingleLiveEvent<Boolean>()

    val loginEvent= SingleLiveEvent<Boolean>()

    fun fireLoginEvent() {
        loginEvent.fire()
    }
    val subscriptionEvent= SingleLiveEvent<Boolean>()

    fun fireSubscriptionEvent() {
        subscriptionEvent.fire()
    }

    val policyEvent= SingleLiveEvent<Boolean>()

    fun firePolicyEvent() {
        policyEvent.fire()
    }


    fun fireWelcomeEvent() {
        welcomeEvent.fire()
    }
}
