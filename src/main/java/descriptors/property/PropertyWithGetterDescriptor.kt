/*
 * Describes a Java-style property built from a getter function and an optional setter. The
 * property takes its name from another, already existing property. The constructor hands
 * everything to JavaPropertyDescriptor. Modality, visibility and source come from the getter,
 * annotations are empty, and the property counts as mutable only when a setter is given.
 */
package descriptors.property

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

class PropertyWithGetterDescriptor(
        ownerDescriptor: ClassDescriptor,
        private val getterMethod: SimpleFunctionDescriptor,
        private val setter: SimpleFunctionDescriptor?,
        private val overriddenProperty: PropertyDescriptor
) : JavaPropertyDescriptor(
        ownerDescriptor,
        // kotlin-reflect ships without Kotlin metadata: the cast makes Companion the object, not the class
        (Annotations.Companion as Annotations.Companion).getEMPTY(),
        getterMethod.modality,
        getterMethod.visibility,
        setter != null,
        overriddenProperty.name,
        getterMethod.source,
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        false,
        null
)
