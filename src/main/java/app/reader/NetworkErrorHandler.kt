/*
 * Contract for a screen that can show a network error.
 */
package app.reader

interface NetworkErrorHandler {
    fun showNetworkError()
}
