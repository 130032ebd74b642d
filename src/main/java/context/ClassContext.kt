/*
 * A context tied to a class descriptor, whose string form shows the default type followed by the
 * descriptor.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    parentContext: ContextProvider?
) : BaseContext(receiverType, parentContext){

    override fun toString() = "$defaultType" + ": Ctx { $classDescriptor }"
}
