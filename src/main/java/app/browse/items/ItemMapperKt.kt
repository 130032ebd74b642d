/*
 * Turns model list items into browse ListItems: authors and characters get their own wrapper, and
 * every other item becomes null so callers can drop it with mapNotNull.
 */
package app.browse.items

import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character
import items.ListItem as ModelItem

private fun ModelItem.toItemOrNull(): ListItem? {
    return when (this) {
        is Author -> ListItem.AuthorItem(this)
        is Character -> ListItem.CharacterItem(this)
        else -> null
    }
}

fun ModelItem.toSelectionItem(): ListItem? {
    return toItemOrNull()
}
