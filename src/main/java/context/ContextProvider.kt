package context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A context with a type: the type of its receiver.
 */
interface ContextProvider {
    val defaultType: KotlinType
}
