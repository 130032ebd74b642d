/*
 * A ContextProvider that exposes a receiver type, which may be null.
 */
package context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ReceiverTypeHolder : ContextProvider{
    val receiverType:KotlinType?
}
