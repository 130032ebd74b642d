/*
 * Reacts to an update of the app's own package by telling UserTagManager. It uses the receiver's
 * application context or, if that is missing, the application's stored context. Other broadcast
 * actions are ignored.
 */
package fi.calvavex.lataamo.util

import analytics.UserTagManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fi.calvavex.lataamo.LataamoApplication
import logging.Logger

class AppUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            Logger.info("App updated event")
            val appContext = context?.applicationContext ?: LataamoApplication.getAppContext()
            if (appContext != null) {
                UserTagManager.instance.onUpdatedFromPreviousVersion(appContext)
            } else {
                Logger.error("Cannot signal app update, context is null")
            }
        }
    }
}
