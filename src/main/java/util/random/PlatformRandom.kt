package util.random

/**
 * A [RandomSource] drawing its bits from a [java.util.Random].
 */
internal abstract class PlatformRandom : RandomSource() {
    abstract val random: java.util.Random

    override val bits: Int
        get() = random.nextInt()
}
