/*
 * Checks that eight reads of RandomSource.Default.bits are not all equal, and that Java
 * serialization gives back the identical Default instance rather than an equal copy.
 */
package util.random

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomSourceTest {
    @Test
    fun defaultDrawsVaryAndDeserializesToItself() {
        val draws = List(8) { RandomSource.Default.bits }.toSet()
        assertTrue(draws.size > 1)

        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(RandomSource.Default) }
        val back = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        assertSame(RandomSource.Default, back)
    }
}
