/*
 * States the issue contents screen reacts to, all sent by IssueViewModel: a bookmark flag, or one
 * of five signals. Each signal has a private constructor, so only its single shared instance
 * exists.
 */
package app.issue.contents

sealed class BookmarkState {
    /**
     * IssueViewModel sets initialEvent to true only when the flag comes from loading the issue;
     * results of adding and removing a bookmark keep the default false.
     */
    data class Bookmark(val enabled: Boolean, val initialEvent: Boolean = false) : BookmarkState()
    class UnauthorizedState private constructor() : BookmarkState() {
        companion object {
            val instance = UnauthorizedState()
        }
    }
    class RemovedState private constructor(): BookmarkState() {
        companion object {
            val instance = RemovedState()
        }
    }
    class ErrorState private constructor() : BookmarkState() {
        companion object {
            val instance = ErrorState()
        }
    }
    class ResetState private constructor() : BookmarkState() {
        companion object {
            val instance = ResetState()
        }
    }
    /**
     * Asks the screen to start the offline download of the issue.
     */
    class StartOfflineDownloadState private constructor() : BookmarkState() {
        companion object {
            val instance = StartOfflineDownloadState()
        }
    }
}
