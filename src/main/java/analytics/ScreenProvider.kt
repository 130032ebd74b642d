/*
 * Lets activities and fragments declare which screen they show, so that the lifecycle observers
 * can report it.
 */
package analytics

interface ScreenProvider {
    /**
     * Each id is the readable name passed to Airship screen tracking, so changing an id changes
     * the screen name that is reported.
     */
    enum class Screen(val id: String) {
        FRONT_PAGE("Front page"),
        ISSUE_READ("Issue read"),
        STORY_READ("Story read"),
        READ_ISSUES("Read issues"),
        READ_POCKETBOOKS("Read pocketbooks"),
        READ_STORIES("Read stories"),
        STORED_CONTENT("Stored content"),
        SETTINGS("Settings"),
        FEEDBACK("Feedback"),
        FEEDBACK_NEGATIVE("Feedback negative"),
        FEEDBACK_POSITIVE("Feedback positive"),
        ONBOARDING_LOGIN("Onboarding login"),
        LOGIN("Login"),
        ONBOARDING_END_SUBSCRIPTION("Onboarding end subscription"),
        ONBOARDING_OFFER("Onboarding offer"),
        ORDER("Order"),
        ONBOARDING_END_NO_SUBSCRIPTION("Onboarding end no subscription")
    }

    val screen : Screen
}
