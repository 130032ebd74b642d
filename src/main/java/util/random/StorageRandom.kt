/*
 * Provides a java.util.Random taken from RandomStorage on every read of random.
 */
package util.random

import java.util.Random

internal class StorageRandom : PlatformRandom() {
    override val random: Random get() = storage.get()

    private val storage = RandomStorage()
}
