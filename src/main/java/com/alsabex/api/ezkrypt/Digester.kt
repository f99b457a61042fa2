package com.alsabex.api.ezkrypt

import java.security.MessageDigest

/**
 * Digests bytes and gives the result as lower-case hex.
 */
object Digester {
    @JvmStatic
    fun digest(input: ByteArray, algorithm: DigestAlgorithm): String =
        MessageDigest.getInstance(algorithm.algorithm).digest(input)
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
