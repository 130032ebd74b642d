package descriptors.property

/**
 * Adds a const flag on top of what c_2 exposes.
 */
interface PropertyDescriptorInfo : tb.c_2 {
    val isConst: Boolean
}
