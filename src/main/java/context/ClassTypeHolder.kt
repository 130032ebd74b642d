/*
 * Wraps a class descriptor as a context provider whose default type is the descriptor's own.
 * Equality and hash code depend only on the descriptor, so two holders for the same class are
 * equal whatever their parents are.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeHolder(
    final override val classDescriptor: ClassDescriptor,
    parentContext: ClassTypeHolder?
) : ContextProvider, ClassDescriptorProvider {
    private val parentContext = parentContext ?: this

    private val descriptor: ClassDescriptor = classDescriptor

    override val defaultType: SimpleType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?)= classDescriptor == (other as? ClassTypeHolder)?.classDescriptor

    override fun hashCode(): Int {
        return classDescriptor.hashCode();
    }

    override fun toString() = "Class{$defaultType}"
}
