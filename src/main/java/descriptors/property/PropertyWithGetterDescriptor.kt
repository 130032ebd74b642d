package descriptors.property

import sb.e_2
import sb.u0_2
import sb.z0_2

/**
 * Described by its getter, with the setter optional. Whether a setter exists is passed on as a
 * flag, and the kind is always DECLARATION.
 */
class PropertyWithGetterDescriptor(
        ownerDescriptor: e_2,
        private val getterMethod: z0_2,
        private val setter: z0_2?,
        private val overriddenProperty: u0_2
) : BasePropertyDescriptor(
        ownerDescriptor,
        tb.g_2.q.b(),
        getterMethod.s(),
        getterMethod.h(),
        setter != null,
        overriddenProperty.c(),
        getterMethod.l(),
        null,
        sb.b_2.a_2.DECLARATION,
        false,
        null
)
