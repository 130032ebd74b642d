package types

import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

/**
 * The type operations [resolveInlineType] works with.
 */
interface TypeSystemContext {
    fun KotlinTypeMarker.typeConstructor(): TypeConstructorMarker

    /**
     * The inline class behind this constructor, or null when it is not an inline class.
     */
    fun TypeConstructorMarker.getInlineClassInfo(): InlineClassRepresentation<out RigidTypeMarker>?

    fun TypeConstructorMarker.isTypeParameter(): Boolean

    fun SimpleTypeMarker.isMarkedNullable(): Boolean

    fun KotlinTypeMarker.isNullableType(): Boolean

    /**
     * True for a nullable type and for a stub type, whose nullability is not known yet.
     */
    fun KotlinTypeMarker.isNullableOrStub(): Boolean

    fun KotlinTypeMarker.makeNullable(): KotlinTypeMarker

    /**
     * The upper bound of a type parameter type, or null when it has more than one.
     */
    fun KotlinTypeMarker.getSingleUpperBound(): KotlinTypeMarker?
}
