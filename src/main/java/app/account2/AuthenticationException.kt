package app.account2

/**
 * Thrown when the server answers a request with 401 (not authorized), e.g. while downloading
 * content for offline use.
 */
class AuthenticationException : Exception()
