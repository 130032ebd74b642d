/*
 * Bookmark status: loading, failed, idle, or a loaded enabled flag.
 */
package app.reading

sealed class BookmarkState {
    data class Bookmark(val enabled: Boolean) : BookmarkState()
    object Idle : BookmarkState()
    object Loading : BookmarkState()
    object Failed : BookmarkState()
}
