/*
 * Exposes whether the network is missing, seeded from the connectivity at creation and then fed by
 * ConnectivityMonitor's observable; a connected report also fires offlineEvent once.
 */
package app.browse2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.ConnectivityMonitor
import app.util.SingleLiveEvent

/**
 * Passes a single event to the observer, indicating a change in offline mode.
 */
class NetworkStatusViewModel(application: Application) : AndroidViewModel(application) {
    val offlineEvent = SingleLiveEvent<Boolean>()
    val networkMissing: LiveData<Boolean>

    init {
        val connectionListener = MediatorLiveData<Boolean>().apply {
            // True when there is no network at creation time.
            value = !ConnectivityMonitor.isNetworkConnected(application)
        }

        val connectivityLiveData = ConnectivityMonitor.observeConnectivity(application)
        // Reports of no connection change nothing here; each connected report posts false to
        // networkMissing and true to offlineEvent.
        connectionListener.addSource(connectivityLiveData) { isConnected ->
            if (isConnected) {
                connectionListener.postValue(false)
                offlineEvent.postValue(true)
            }
        }

        networkMissing = connectionListener
    }
}
