package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * Describes how a type is used, together with the type parameters it relates to and an optional origin.
 */
open class TypeUsageContext(
    private val usage: TypeUsage,
    private val typeParameters: Set<TypeParameterDescriptor>?,
    private val origin: SimpleType?
) {

    open fun getUsage(): TypeUsage {
        throw NullPointerException()
    }

    open fun getTypeParameters(): Set<TypeParameterDescriptor> {
        throw NullPointerException()
    }

    open fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeUsageContext {
        throw NullPointerException()
    }

    open fun getOrigin(): SimpleType? {
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
