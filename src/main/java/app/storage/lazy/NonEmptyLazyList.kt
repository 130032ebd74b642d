package app.storage.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * A [DeserializedAnnotations] which is not empty.
 */
class NonEmptyLazyList(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : DeserializedAnnotations(storageManager, compute) {

    /**
     * Returns `false` indicating this collection is not empty.
     *
     * @return false
     */
    override fun isEmpty() = false

    // kotlin-reflect ships without Kotlin metadata, so the interface defaults that
    // DeserializedAnnotations takes over are not seen here: they are called explicitly.
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = Annotations.DefaultImpls.findAnnotation(this, fqName)

    override fun hasAnnotation(fqName: FqName): Boolean = Annotations.DefaultImpls.hasAnnotation(this, fqName)
}
