/*
 * Actions the sort dialog's view model emits; only the close click exists.
 */
package sortfilter

enum class DialogAction {
    CLOSE_CLICK
}
