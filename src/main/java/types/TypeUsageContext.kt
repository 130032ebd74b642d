package types

import descriptors.TypeParameterDescriptor

/**
 * Describes how a type is used, together with the type parameters it relates to and an optional origin.
 */
open class TypeUsageContext(
    private val usage: TypeUsage,
    private val typeParameters: Set<TypeParameterDescriptor>?,
    private val origin: AuthorItemBaseBinding?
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

    open fun getOrigin(): AuthorItemBaseBinding? {
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
