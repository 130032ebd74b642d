@file:JvmName("FloatRounding")
@file:JvmMultifileClass

package app.math

// Rounds to the nearest Int; NaN has no such value and is rejected
fun Float.round(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Halves round up, so 2.5f gives 3 and -2.5f gives -2.
    return Math.round(this)
}
