package reflect.impl

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 * What [MemberAccessorFactory] hands out for a member: its descriptor and the container it is in.
 * The subclass tells how the member is reached.
 */
internal sealed class MemberAccessor<out D : CallableMemberDescriptor>(
    val container: DeclarationContainer,
    val descriptor: D
)

internal class StaticPropertyNoAccessor(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class StaticPropertyGetter(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class StaticPropertySetterAndGetter(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class PropertyNoAccessor(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class PropertyGetter(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class PropertyGetterAndSetter(container: DeclarationContainer, descriptor: PropertyDescriptor) :
    MemberAccessor<PropertyDescriptor>(container, descriptor)

internal class FunctionAccessor(container: DeclarationContainer, descriptor: FunctionDescriptor) :
    MemberAccessor<FunctionDescriptor>(container, descriptor)

/**
 * A property with no dispatch receiver (a Java static field, a top-level property) is static.
 */
internal val PropertyDescriptor.isStatic: Boolean
    get() = dispatchReceiverParameter == null
