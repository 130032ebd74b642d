/*
 * Rows for paged lists, each keyed by its story or issue id; LoadingItem uses -1.
 */
package app.reader

import fi.calvavex.lataamo.model.Issue
import fi.calvavex.lataamo.model.Story

sealed class ListItem(val itemId: Int) {
    data class StoryItem(val story: Story) : ListItem(story.id)
    data class IssueItem(val issue: Issue) : ListItem(issue.id)
    object LoadingItem : ListItem(-1)
}
