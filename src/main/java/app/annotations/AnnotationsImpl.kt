/*
 * Presents a Java element's annotations as Kotlin annotation descriptors. Each Java annotation is
 * mapped through a memoized function from the context's storage manager, so lookups and iteration
 * share one descriptor per annotation. Iteration also appends the mapper's result for the
 * deprecated name and drops nulls. For that reason isEmpty counts Javadoc deprecation as well as
 * real annotations.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

class AnnotationsImpl(
    private val context: LazyJavaResolverContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val externalOnly: Boolean = false
) : Annotations {


    /**
     * Null results are memoized too, so an annotation that fails to map is not mapped again on
     * later lookups or iterations.
     */
    private val annotationCache = context.components.storageManager
        .createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
            JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, context, externalOnly)
        }

    /**
     * Falls back to JavaAnnotationMapper.findMappedJavaAnnotation when the owner lacks the annotation or it doesn't resolve.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        annotationOwner.findAnnotation(fqName)?.let { javaAnnotation ->
            return annotationCache(javaAnnotation) ?: JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, annotationOwner, context)
        }

        return JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        // filterNotNull removes unmapped annotations and a null deprecation result. The cast is
        // needed because Sequence.iterator returns a read-only Iterator while the interface asks
        // for a MutableIterator.
        return annotationOwner.annotations
            .asSequence()
            .map(annotationCache)
            .plus(JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, context))
            .filterNotNull()
            .iterator() as MutableIterator<AnnotationDescriptor>
    }

    // kotlin-reflect ships without Kotlin metadata, so its interface defaults are called explicitly.
    override fun hasAnnotation(fqName: FqName): Boolean = Annotations.DefaultImpls.hasAnnotation(this, fqName)

    override fun isEmpty(): Boolean {
        // isDeprecatedInJavaDoc can make this non-empty even when annotations lists nothing.
        return annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc
    }
}
