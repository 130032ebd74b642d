package fi.calvavex.lataamo.ui.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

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

    companion object {
        private val STATE_KEY = "feedback_state_key"
    }
}
