/*
 * Visitor that builds a MemberAccessor for a descriptor. Properties get one of six accessor
 * classes, chosen by whether they are static and by how many accessors they declare. Function
 * descriptors always get a FunctionAccessor that is bound to the same container.
 */
package reflect.impl

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal open class MemberAccessorFactory(private val container: DeclarationContainer) :
        DeclarationDescriptorVisitorEmptyBodies<MemberAccessor<*>, Unit>() {

  override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): MemberAccessor<*> {

    // The count covers the getter plus the setter, so it is always 0, 1 or 2. A getter-only
    // property gives 1, and one with both gives 2. A count of 1 does not say which accessor
    // exists, and either case maps to the getter classes.
    val gettersCount = (if (descriptor.getter != null) 1 else 0) + (if (descriptor.setter != null) 1 else 0)

    return if (descriptor.isStatic) {
      when (gettersCount) {
        0 -> StaticPropertyNoAccessor(container, descriptor)
        1 -> StaticPropertyGetter(container, descriptor)
        2 -> StaticPropertySetterAndGetter(container, descriptor)
        else -> throw UnsupportedFeatureError("Unsupported property: $descriptor")
      }
    } else {
      when (gettersCount) {
        0 -> PropertyNoAccessor(container, descriptor)
        1 -> PropertyGetter(container, descriptor)
        2 -> PropertyGetterAndSetter(container, descriptor)
        else -> throw UnsupportedFeatureError("Unsupported property: $descriptor")
      }
    }
  }

  override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): MemberAccessor<*> {
    return FunctionAccessor(container, descriptor)
  }
}
