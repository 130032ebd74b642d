package app.account2

/**
 * Failure keeps both the classified reason and the original throwable.
 */
sealed class Resource<T> {
    class Loading<T> : Resource<T>()

    data class Loaded<T>(val data: T) : Resource<T>()

    data class Failure<T>(val reason: ErrorReason, val throwable: Throwable) : Resource<T>()
}
