/*
 * Checks the Float.round extension: halves round upward, so 2.5 gives 3 and -2.5 gives -2, while
 * -2.6 gives -3. NaN must throw IllegalArgumentException.
 */
package app.math

import org.junit.Assert.assertEquals
import org.junit.Test

class FloatRoundingTest {
    @Test
    fun roundsHalvesUpAndRejectsNaN() {
        assertEquals(3, 2.5f.round())
        assertEquals(-2, (-2.5f).round())
        assertEquals(-3, (-2.6f).round())
        try {
            Float.NaN.round()
            throw AssertionError("NaN must be rejected")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
