package fi.calvavex.lataamo.ui.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class FeedbackViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val currentState = FeedbackState.FEEDBACK_ASK

    /**
     * No-arg constructor gives a fresh SavedStateHandle, so the state starts empty and nothing is
     * restored through it.
     */
    constructor() : this(SavedStateHandle())

    enum class FeedbackState {
        FEEDBACK_ASK, FEEDBACK_POSITIVE, FEEDBACK_NEGATIVE
    }

    /**
     * Read from saved state, so it survives recreation; it holds null until setState is first
     * called.
     */
    fun getState(): LiveData<FeedbackState> {
        return savedStateHandle.getLiveData(STATE_KEY)
    }

    fun setState(state: FeedbackState) {
        savedStateHandle.set(STATE_KEY, state)
    }

    /**
     * The picked rating (1..5), kept in saved state like the flow state; null until one is set.
     */
    fun getRatingLiveData(): LiveData<Int> {
        return savedStateHandle.getLiveData(RATING_KEY)
    }

    fun setRating(rating: Int) {
        savedStateHandle.set(RATING_KEY, rating)
    }

    fun getMessageLiveData(): LiveData<String> {
        return savedStateHandle.getLiveData(MESSAGE_KEY)
    }

    fun getEmailLiveData(): LiveData<String> {
        return savedStateHandle.getLiveData(EMAIL_KEY)
    }

    fun setEmail(email: String) {
        savedStateHandle.set(EMAIL_KEY, email)
    }

    /**
     * Fires once when the user closes the view bound to this model (the icon and the button of
     * network_connection_error_fragment); the screen showing that view closes it on this event.
     */
    val dismissEvent = SingleLiveEvent<Unit>()

    fun dismiss() {
        dismissEvent.fire()
    }

    companion object {
        private val STATE_KEY = "feedback_state_key"
        private val RATING_KEY = "feedback_rating_key"
        private val MESSAGE_KEY = "feedback_message_key"
        private val EMAIL_KEY = "feedback_email_key"
    }
}
