/*
 * Maps characters, authors and a synthetic "all" entry to one row type carrying id, name, story
 * count and image URL.
 */
package app.browse.items

import fi.calvavex.lataamo.model.Author
import fi.calvavex.lataamo.model.Character

sealed class ListItem(
    val id: Long,
    open val name: String,
    open val storyCount: Int,
    val imageUrl: String?
) {

    data class CharacterItem(val character: Character) : ListItem(character.id.toLong(), character.name.orEmpty(), character.storyCount, character.images.imageUrl())
    data class AuthorItem(val author: Author) : ListItem(author.id.toLong(), author.name.orEmpty(), author.storyCount, author.images.imageUrl())
    /**
     * Id -1 and a null URL; its badge comes from imageResource.
     */
    data class AllItem(override val name: String, override val storyCount: Int, val imageResource: Int) : ListItem(-1, name, storyCount, null)
}
