/*
 * A ContextProvider that also exposes the class descriptor it represents.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorProvider : ContextProvider {
    val classDescriptor: ClassDescriptor
}
