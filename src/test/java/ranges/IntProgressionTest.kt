/*
 * Checks progressions built from closed ranges, downTo and until, along with the coerce functions.
 * The cases include ranges at Int's limits, empty progressions and inverted bounds.
 */
package ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IntProgressionTest {
    @Test
    fun progressionsEndOnTheLastElementReachedInSteps() {
        // From 1 to 9 by 3 gives 1, 4, 7; the next step, 10, is past 9, so 7 is the last element.
        assertEquals(listOf(1, 4, 7), IntProgression.fromClosedRange(1, 9, 3).toList())
        // From 10 down by 4 gives 10, 6, 2; the next step, -2, is below 1.
        assertEquals(listOf(10, 6, 2), IntProgression.fromClosedRange(10, 1, -4).toList())
        assertEquals("10 downTo 2 step 4", IntProgression.fromClosedRange(10, 1, -4).toString())
        // end - start overflows Int here; the last element must still be exact
        assertEquals(Int.MAX_VALUE, IntProgression.fromClosedRange(Int.MIN_VALUE, Int.MAX_VALUE, 3).last)
        // One more step would pass MAX_VALUE and wrap around, so the list must end on MAX_VALUE
        // itself.
        assertEquals(listOf(Int.MAX_VALUE - 4, Int.MAX_VALUE - 2, Int.MAX_VALUE),
            IntProgression.fromClosedRange(Int.MAX_VALUE - 4, Int.MAX_VALUE, 2).toList())
        assertEquals(listOf(3, 2, 1), 3.downTo(1).toList())
        assertEquals(listOf(0, 1, 2), 0.until(3).toList())
        assertTrue(1.downTo(3).isEmpty())
        // until with a MIN_VALUE end gives an empty progression rather than wrapping around.
        assertTrue(5.until(Int.MIN_VALUE).isEmpty())
        // Both progressions are empty, and empty progressions compare equal whatever their bounds.
        assertEquals(IntProgression.fromClosedRange(1, 0, 1), IntProgression.fromClosedRange(5, 2, 2))
    }

    @Test
    fun coercion() {
        assertEquals(5, 3.coerceIn(5, 7))
        assertEquals(7, 9.coerceIn(5, 7))
        assertEquals(6, 6.coerceIn(5, 7))
        assertEquals(5, 3.coerceAtLeast(5))
        assertEquals(7L, 9L.coerceAtMost(7L))
        try {
            // A lower bound above the upper bound throws IllegalArgumentException instead of
            // returning a value.
            6.coerceIn(7, 5)
            throw AssertionError("inverted bounds must throw")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
