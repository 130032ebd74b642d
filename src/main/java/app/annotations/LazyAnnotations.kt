package app.annotations

/**
 * externalOnly keeps its default here, so it is always false.
 */
fun ResolverContext.createLazyAnnotations(annotationsOwner: ic.d_2): tb.g_2 =
    AnnotationsImpl(this, annotationsOwner)
