package types

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

/**
 * Resolves the underlying type for an inline class type, unwrapping recursively and adjusting nullability.
 */
fun TypeSystemContext.resolveInlineType(
    inlineClassType: KotlinTypeMarker
): KotlinTypeMarker? {

    // A fresh visited set per call. A cycle anywhere along the chain makes the whole result null.
    return resolveUnderlying(inlineClassType, hashSetOf())
}


private fun TypeSystemContext.resolveUnderlying(
    typeConstructor: KotlinTypeMarker,
    visitedClasses: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {

    val classifier = typeConstructor.typeConstructor()

    // a classifier seen before means a cycle
    if (!visitedClasses.add(classifier)) {
        // add returns false for a constructor already seen, e.g. an inline class whose underlying
        // type leads back to itself. The null then propagates to the top.
        return null
    }

    val inlinedClass = classifier.getInlineClassInfo()

    // resolve inline class in a recursive way

    if (inlinedClass != null) {

        // find underlying type of the inline/value class

        val underlyingType = inlinedClass.getUnderlyingType()

        // call resolveUnderlying in a recursive way

        val underlying = resolveUnderlying(underlyingType, visitedClasses) ?: return null

        // to be handled by nullability rules
        val innerTypeCaouldBeNull = underlyingType.typeConstructor().isTypeParameter() ||
                (underlyingType is SimpleTypeMarker && underlyingType.isMarkedNullable())

        // If the outer type is nullable and the underlying type was nullable or a type parameter,
        // the declared underlying type is made nullable. Otherwise a non-null result becomes
        // nullable when the outer type is nullable or a stub.
        val result =
            if (underlying is SimpleTypeMarker && underlying.isMarkedNullable() && typeConstructor.isNullableType() && innerTypeCaouldBeNull) {
                underlyingType.makeNullable()
            } else if (!underlying.isNullableType() && typeConstructor.isNullableOrStub()) {
                underlying.makeNullable()
            } else {
                underlying
            }
        return result

    } else if (classifier.isTypeParameter()) {


        // get the upper bound of the type parameter

        val anyUpperBound = typeConstructor.getSingleUpperBound() ?: return null


        // call resolveUnderlying in a recursive way

        val underlying = resolveUnderlying(anyUpperBound, visitedClasses) ?: return null


        return if (typeConstructor.isNullableType()) {

            // A nullable type parameter stays as it is when its resolved bound is already
            // nullable. Otherwise the bound is made nullable.
            if (underlying.isNullableType() || underlying is SimpleTypeMarker && underlying.isMarkedNullable()) {

                typeConstructor

            } else {

                underlying.makeNullable()

            }
        } else {

            underlying

        }
    } else {

        // neither inline class nor type parameter
        return typeConstructor

    }
}
