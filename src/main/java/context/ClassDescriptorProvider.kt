package context

import descriptors.ClassDescriptor

/**
 * A context tied to exactly one class descriptor.
 */
interface ClassDescriptorProvider : ContextProvider {
    val classDescriptor: ClassDescriptor
}
