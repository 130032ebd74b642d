package jvm.typeattr

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * Builds [JavaTypeAttributes] for this type usage, recording whether the type is that of an
 * annotation parameter, whether it is raw, and the already visited type parameter, if any.
 */
fun TypeUsage.createJavaTypeAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameterDescriptor? = null
) = JavaTypeAttributes(
    howThisTypeIsUsed = this,
    isRaw = isRaw,
    isForAnnotationParameter = isForAnnotationParameter,
    visitedTypeParameters = typeParameter?.let { setOf(it) }
)
