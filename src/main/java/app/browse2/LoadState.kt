/*
 * Lists the stages a load reports, from idle through loading to data, no data or error.
 */
package app.browse2

enum class LoadState {
    IDLE, LOADING, HAS_DATA, NO_DATA, ERROR
}
