/*
 * Event values that the browse fragment maps to a selection screen or to the sort dialog.
 */
package app.browse2

enum class BrowseClick {
    CHARACTER_SELECTION_CLICK,
    AUTHOR_SELECTION_CLICK,
    SORT_CLICK
}
