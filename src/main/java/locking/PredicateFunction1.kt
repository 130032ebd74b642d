/*
 * A one-argument function with an extra boolean matches test on its argument.
 */
package locking

interface PredicateFunction1<P, out R> : (P) -> R {
    fun matches(p: P): Boolean
}
