package descriptors.property

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

/**
 * Adds a const flag on top of what AnnotationDescriptor exposes.
 */
interface PropertyDescriptorInfo : AnnotationDescriptor {
    val isConst: Boolean
}
