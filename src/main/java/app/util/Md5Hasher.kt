package app.util

import java.math.BigInteger
import java.security.MessageDigest

object Md5Hasher {

    /**
     * Returns the hex MD5 digest of [input], left-padded with zeros to 32 characters.
     */
    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the digest positive; toString drops leading zeros, so padding restores 32
        // hex digits (128 bits).
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }
}
