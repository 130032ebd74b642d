package platform

import util.random.RandomSource
import util.random.StorageRandom

object PlatformSupport {
    /**
     * The platform's default source: a per-thread java.util.Random.
     */
    fun defaultRandom(): RandomSource = StorageRandom()
}
