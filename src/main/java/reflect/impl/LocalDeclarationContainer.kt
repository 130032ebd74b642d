/*
 * Declaration container for local functions, lambdas, anonymous functions, local variables and
 * typealiases. Every member lookup throws UnsupportedFeatureError, except getLocalProperty, which
 * returns null.
 */
package reflect.impl

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

internal object LocalDeclarationContainer : DeclarationContainer() {

    /**
     * The Nothing return type lets each override use this call as its body, whatever type that
     * override declares.
     */
    private fun unsupported(): Nothing {
        throw UnsupportedFeatureError("Introspecting local functions, lambdas, anonymous functions, local variables " +
                "and typealiases is not yet fully supported in Kotlin reflection")
    }

    override val javaClass: Class<*>
        get() = unsupported()

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> =
            unsupported()

    override val constructors: Collection<ConstructorDescriptor>
        get() = unsupported()

    override fun getProperties(name: Name): Collection<PropertyDescriptor> =
            unsupported()

    /**
     * This lookup returns null instead of throwing, so callers get no property rather than an
     * error.
     */
    override fun getLocalProperty(index: Int): PropertyDescriptor? = null
}
