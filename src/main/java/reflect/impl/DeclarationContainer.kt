package reflect.impl

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A Java class, or a container of local declarations, whose members are looked up by name.
 */
internal abstract class DeclarationContainer {
    abstract val javaClass: Class<*>

    abstract val constructors: Collection<ConstructorDescriptor>

    abstract fun getFunctions(name: Name): Collection<FunctionDescriptor>

    abstract fun getProperties(name: Name): Collection<PropertyDescriptor>

    abstract fun getLocalProperty(index: Int): PropertyDescriptor?
}
