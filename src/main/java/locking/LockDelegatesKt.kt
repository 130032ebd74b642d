/*
 * Lets PredicateFunction0 and DelegateFunction0 back `by` delegated properties, each property read
 * calling invoke().
 */
package locking

import kotlin.reflect.KProperty

operator fun <T> PredicateFunction0<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T = this.invoke()

operator fun <T> DelegateFunction0<T>.getValue(
    thisRef: Any?,
    property: KProperty<*>
): T = this.invoke()
