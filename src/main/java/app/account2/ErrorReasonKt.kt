/*
 * Maps throwables to ErrorReason by HTTP status or unknown host; everything else is UNKNOWN.
 */
package app.account2

import retrofit2.HttpException
import java.net.UnknownHostException

fun Throwable.toErrorReason(): ErrorReason {
    return when (this) {
        is HttpException -> when (code()) {
            // Checked before the 4xx range, so 401 never becomes CLIENT.
            401 -> ErrorReason.AUTHENTICATION
            in 400..<500 -> ErrorReason.CLIENT
            in 500..<600 -> ErrorReason.SERVER
            else -> ErrorReason.UNKNOWN
        }

        is UnknownHostException -> ErrorReason.NETWORK
        else -> ErrorReason.UNKNOWN
    }
}
