/*
 * A context for any declaration descriptor that passes the receiver type and the optional parent
 * to BaseContext; its string form names only the descriptor.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationContext(
    val declarationDescriptor : DeclarationDescriptor,
    receiverType: KotlinType,
    parentContext : ContextProvider?
) : BaseContext(receiverType, parentContext) {

    override fun toString() = "Cxt { $declarationDescriptor }"
}
