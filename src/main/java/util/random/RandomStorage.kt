package util.random

import java.util.Random

/**
 * One [Random] per thread, made on the thread's first get().
 */
internal class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
