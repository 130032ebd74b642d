/*
 * Reads offline-related durations and an in-app ordering flag from Firebase Remote Config, and
 * starts the fetch that refreshes them. fetchRemoteConfig sets the bundled XML defaults, then
 * fetches and activates remote values and logs the outcome. The getters ask the shared instance on
 * every call rather than caching, so they pick up values once those are activated. The two
 * duration getters turn a count plus a unit string into milliseconds.
 */
package app.account2

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fi.calvavex.lataamo.R
import java.util.concurrent.TimeUnit
import logging.Logger

object RemoteConfigManager {

    private const val OFFLINE_NOTIFICATION_THRESHOLD = "offline_notification_threshold"
    private const val OFFLINE_NOTIFICATION_UNIT = "offline_notification_unit"
    private const val OFFLINE_VALIDITY_PERIOD = "offline_validity_period"
    private const val OFFLINE_VALIDITY_UNIT = "offline_validity_unit"
    private const val IN_APP_ORDERING_DISABLED = "in_app_ordering_disabled"

    @JvmStatic
    val offlineNotificationThreshold: Long
        get() {
            val value = FirebaseRemoteConfig.getInstance().getLong(OFFLINE_NOTIFICATION_THRESHOLD)
            val unit = FirebaseRemoteConfig.getInstance()
                .getString(OFFLINE_NOTIFICATION_UNIT)

            // Only the exact unit string min selects minutes and any other unit is read as days,
            // e.g. value 3 with unit min gives 180000 ms, and with unit h it gives 259200000 ms.
            return if (unit == "min") {
                TimeUnit.MILLISECONDS.convert(value, TimeUnit.MINUTES)
            } else {
                TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS)
            }
        }

    @JvmStatic
    val offlineValidityPeriod: Long
        get() {
            val value = FirebaseRemoteConfig.getInstance().getLong(OFFLINE_VALIDITY_PERIOD)
            val unit = FirebaseRemoteConfig.getInstance()
                .getString(OFFLINE_VALIDITY_UNIT)

            // The same unit rule as the threshold applies, e.g. value 2 with a unit other than min
            // gives 172800000 ms.
            return if (unit == "min") {
                TimeUnit.MILLISECONDS.convert(value, TimeUnit.MINUTES)
            } else {
                TimeUnit.MILLISECONDS.convert(value, TimeUnit.DAYS)
            }
        }

    @JvmStatic
    fun fetchRemoteConfig() {
        // Create firebase config instance & set default values
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The keys fall back to the values in this bundled XML resource when no remote value has
        // been activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Fetch and activate remote config
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onFetchComplete(task)
        }
    }

    private fun onFetchComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // The logged flag is the fetchAndActivate result, telling whether this call activated
            // fetched values.
            Logger.debug("Remote config fetch succeeded (updated: %b)", task.result)
        } else {
            Logger.error("Remote config fetch failed")
        }
    }

    val isInAppOrderingDisabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(IN_APP_ORDERING_DISABLED)
}
