package app.annotations

class AnnotationsImpl(
    private val context: ResolverContext,
    private val annotationOwner: ic.d_2,
    private val externalOnly: Boolean = false
) : tb.g_2 {


    private val annotationCache = context.components.storageManager
        .e { annotation: ic.a_2 ->
            cc.c_2.e(annotation, context, externalOnly)
        }

    /**
     * Falls back to cc.c_2.a when the owner lacks the annotation or it doesn't resolve.
     */
    override fun e(fqName: rc.c_2): tb.c_2? {
        annotationOwner.e(fqName)?.let { javaAnnotation ->
            return annotationCache(javaAnnotation) ?: cc.c_2.a(fqName, annotationOwner, context)
        }

        return cc.c_2.a(fqName, annotationOwner, context)
    }

    override fun iterator(): Iterator<tb.c_2> {
        return annotationOwner.w()
            .asSequence()
            .map(annotationCache)
            .plus(cc.c_2.a(pb.k_2.a_2.y, annotationOwner, context))
            .filterNotNull()
            .iterator()
    }

    override fun isEmpty(): Boolean {
        // z() can make this non-empty even when w() lists nothing.
        return annotationOwner.w().isEmpty() && !annotationOwner.z()
    }
}
