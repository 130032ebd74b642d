/*
 * Names the two kinds of browse entries: characters and authors.
 */
package app.browse.items

enum class ItemType { CHARACTER, AUTHOR }
