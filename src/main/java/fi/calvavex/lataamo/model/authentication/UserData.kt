package fi.calvavex.lataamo.model.authentication

import fi.calvavex.lataamo.model.api.History

/**
 * The signed-in user's own data: favourites, reading history and ratings, each keyed by the issue
 * or story id as a string, and the account settings. The maps are updated in place when the user
 * changes something.
 */
class UserData {
    var issueFavorites: MutableMap<String, Int> = HashMap()
    var storyFavorites: MutableMap<String, Int> = HashMap()
    var issueHistory: MutableMap<String, History> = HashMap()
    var storyHistory: MutableMap<String, History> = HashMap()
    var issueRatings: MutableMap<String, Int> = HashMap()
    var storyRatings: MutableMap<String, Int> = HashMap()
    var settings: Settings = Settings()

    /**
     * The user's own rating of the issue, 0 when it has not been rated.
     */
    fun getIssueRating(issueId: Int): Int = issueRatings[issueId.toString()] ?: 0

    /**
     * The user's own rating of the story, 0 when it has not been rated.
     */
    fun getStoryRating(storyId: Int): Int = storyRatings[storyId.toString()] ?: 0

    class Settings {
        var orderStatus: Int = 0
        var showVerifyEmailDialog: Boolean = false
    }
}
