/*
 * Banner choices passed from FrontPageViewModel to FrontPageFragment's prompt observer.
 */
package app.frontpage

sealed class PromptState {

    data class ShowReviewNotification(val firstTimeShown: Boolean) : PromptState()

    data class ShowEnablePushMessagesNotification(val firstTimeShown: Boolean) : PromptState()

    object Hidden : PromptState()
}
