package context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A context whose type is the receiver type it is given, inside an optional parent context.
 */
abstract class BaseContext(
    private val receiverType: KotlinType,
    private val parentContext: ContextProvider?
) : ContextProvider {

    override val defaultType: KotlinType
        get() = receiverType
}
