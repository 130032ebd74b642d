/*
 * Tracks network connectivity and broadcasts a forced-logout signal. observeConnectivity returns a
 * fresh LiveData that listens for connectivity broadcasts only while it has active observers, and
 * publishes isNetworkConnected on each one. reportTooManySessions logs a logout event and posts
 * true to a shared single-event stream that is exposed read-only as connectivityState.
 */
package app.util

import analytics.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData

object ConnectivityMonitor {
    private val connectivityEvents = SingleLiveEvent<Boolean>()
    val connectivityState: LiveData<Boolean> = connectivityEvents

    /**
     * Each instance owns its own receiver, which is registered in onActive and unregistered in
     * onInactive. The two calls must stay paired, because unregistering a receiver that was never
     * registered throws.
     */
    private class ConnectivityLiveData(private val context: Context) : LiveData<Boolean>() {

        private val filter = IntentFilter()
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Receivers registered without a handler run on the main thread, so setting value
                // directly is allowed here.
                this@ConnectivityLiveData.value = ConnectivityMonitor.isNetworkConnected(context)
            }
        }

        init {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }

        override fun onActive() {
            context.registerReceiver(receiver, filter)
        }

        override fun onInactive() {
            context.unregisterReceiver(receiver)
        }
    }


    fun reportTooManySessions(stage: String?) {
        AnalyticsTracker.instance.trackLogout("application", "too_many_sessions", stage)
        // postValue is used because this method may be called off the main thread.
        connectivityEvents.postValue(true)
    }

    @JvmStatic
    fun observeConnectivity(context: Context): LiveData<Boolean> = ConnectivityLiveData(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A null activeNetworkInfo, meaning there is no default network, yields false. A
            // network that is still connecting counts as connected.
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
        }
    }
}
