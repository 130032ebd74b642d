/*
 * Holds, as an immutable value, how a Java type is used: its usage, flexibility, rawness,
 * annotation-parameter context, default type and the type parameters already visited. Each with*
 * method returns a changed copy instead of mutating, so callers pass the new instance along.
 */
package jvm.typeattr

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import types.TypeUsageContext

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null
) : TypeUsageContext(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    // Equality and hash ignore visitedTypeParameters.
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step works out result + 31 * result + next, which is 32 * result + next. With a
        // null defaultType the start is 0, so the first step yields just the usage hash. It uses
        // the same five fields as equals.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun withTypeParameter(typeParameter: TypeParameterDescriptor): JavaTypeAttributes {
        // Adds to the existing set if there is one, otherwise starts a one-element set. A
        // parameter already present leaves the set unchanged.
        val parameters = this.visitedTypeParameters?.plusElement(typeParameter)
            ?: setOf(typeParameter)

        return copy(visitedTypeParameters = parameters)
    }

    fun withIsRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    fun withDefaultType(defaultType: SimpleType?) =
        copy(defaultType = defaultType)

    fun withFlexibility(flexibility: JavaTypeFlexibility) =
        copy(flexibility = flexibility)
}
