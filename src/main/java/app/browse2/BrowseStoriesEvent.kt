/*
 * Event kinds the pocketbook screen reacts to; only SORT_CLICK exists.
 */
package app.browse2

enum class BrowseStoriesEvent {
    SORT_CLICK
}
