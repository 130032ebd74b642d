package app.readerstate

import android.view.View

/**
 * One-shot events from ReaderViewModel to ReaderActivity.
 */
sealed class ReaderEvent {
    /**
     * The stored history page, 1-based, offered as the place to continue reading.
     */
    data class ContinuePrompt(val page: Int) : ReaderEvent()
    object Back : ReaderEvent()
    object Bookmark : ReaderEvent()
    object Download : ReaderEvent()
    object Share : ReaderEvent()

    /**
     * The info button was tapped; the popup is anchored to view.
     */
    data class Info(val view: View?) : ReaderEvent()
}
