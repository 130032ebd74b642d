/*
 * Phases of a story load: idle, loading, results, empty, failed.
 */
package app.browse2

enum class LoadState2 {
    IDLE,
    LOADING,
    HAS_DATA,
    NO_DATA,
    ERROR
}
