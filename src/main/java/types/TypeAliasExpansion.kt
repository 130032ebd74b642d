package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

/**
 *
 * Expansion of type alias declaration, i.e. substitution of type arguments for corresponding type parameters
 *
 * Type alias has TypeAliasDescriptor as classifier and list of arguments (projections of type)
 *
 */
internal class TypeAliasExpansion private constructor(
    private val parent: TypeAliasExpansion?,
    val descriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    private val substitutionMap: Map<TypeParameterDescriptor, TypeProjection?>
) {

    /**
     * Only type parameters get a replacement. Any other classifier, or a parameter this alias does
     * not declare, yields null.
     */
    fun getReplacement(constructor: TypeConstructor): TypeProjection? {
        val descriptor = constructor.declarationDescriptor
        return if (descriptor is TypeParameterDescriptor) substitutionMap[descriptor] else null
    }

    /**
     * True for an alias anywhere up the parent chain, not only for this expansion's own alias.
     */
    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        return this.descriptor == descriptor || parent?.containsDescriptor(descriptor) ?: false
    }

    companion object {
        //descriptor is type alias, arguments are projections of TypeAliasTypeConstructor
        fun create(
            parent: TypeAliasExpansion?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeAliasExpansion {
            val parameters = typeAliasDescriptor.typeConstructor.parameters
            // Keys are the original parameter descriptors. zip stops at the shorter list, so with
            // two parameters and one argument only the first parameter is mapped.
            val substitutionMap = parameters.map { it.original }.zip(arguments).toMap()
            return TypeAliasExpansion(parent, typeAliasDescriptor, arguments, substitutionMap)
        }
    }
}
