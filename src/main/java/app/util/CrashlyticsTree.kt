/*
 * Forwards log messages to Crashlytics and records any attached throwable as a non-fatal
 * exception.
 */
package app.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

class CrashlyticsTree : Logger.Tree() {

    /**
     * Levels below INFO, such as VERBOSE and DEBUG, are reported as not loggable.
     */
    override fun isLoggable(tag: String?, level: Int): Boolean = level >= Log.INFO

    override fun log(level: Int, tag: String?, message: String, loggable: Throwable?) {
        FirebaseCrashlytics.getInstance().apply {
            log(message)
            loggable?.let { recordException(it) }
        }
    }
}
