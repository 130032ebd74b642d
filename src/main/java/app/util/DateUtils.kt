package app.util

import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtils {

    /** Whole days from the first date to the second. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Long = TimeUnit.MILLISECONDS.toDays(to.time - from.time)
}
