package app.account2

/**
 * Coarse categories stored in Resource.Failure. Throwable.toErrorReason() maps exceptions onto them.
 */
enum class ErrorReason {
    /**
     * The reason for the error is unknown (i.e. an unexpected error).
     */
    UNKNOWN,

    /**
     * The request was not authorized (HTTP 401).
     */
    AUTHENTICATION,

    /**
     * The error is caused by network connection issues.
     */
    NETWORK,

    /**
     * The error is the client's fault, e.g. incorrect request data.
     */
    CLIENT,

    /**
     * The error is on the backend, e.g. internal error.
     */
    SERVER
}
