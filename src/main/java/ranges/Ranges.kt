package ranges

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * It can be useful when iterating over a collection or an array with indices.
 *
 * Note that the range returned by this function is always empty if the end value [to] is too small, for example if it equals [Int.MIN_VALUE].
 */
fun Int.until(to: Int): IntRange {
    // Here to - 1 would wrap to Int.MAX_VALUE, turning an empty range into a huge one.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // For example, 0.until(3) is 0..2.
    return IntRange(this, (to - 1).toInt())
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Int.coerceAtLeast(minimumValue: Int): Int {
    // For example, 3.coerceAtLeast(5) is 5 and 7.coerceAtLeast(5) is 7.
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Checked first, so inverted bounds throw whatever the value. Equal bounds are allowed and
    // return that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
fun Int.downTo(to: Int): IntProgression {
    // For example, 3.downTo(1) yields 3, 2, 1, and 1.downTo(3) is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}
