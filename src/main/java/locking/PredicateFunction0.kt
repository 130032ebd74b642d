/*
 * A no-argument function that also offers a boolean check().
 */
package locking

interface PredicateFunction0<out T> : () -> T {
    fun check(): Boolean
}
