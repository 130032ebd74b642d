package util.random

import platform.PlatformSupport
import java.io.Serializable

/**
 * Source of random [Int] values. [Default] delegates to the platform's default source.
 */
public abstract class RandomSource {

    public abstract val bits: Int

    public companion object Default : RandomSource(), Serializable {
        /**
         * Fetched once, when Default is initialized; bits then delegates on every read.
         */
        private val defaultRandom: RandomSource = PlatformSupport.defaultRandom()

        override val bits: Int
            get() = defaultRandom.bits

        // Serialized as a marker object so that deserialization yields [Default] again.
        private fun writeReplace(): Any = DefaultRandomSourceSerialized

        private object DefaultRandomSourceSerialized : Serializable {
            /**
             * Maps each deserialized marker back to the single Default object, so identity checks
             * still hold.
             */
            private fun readResolve(): Any = Default
        }
    }
}
