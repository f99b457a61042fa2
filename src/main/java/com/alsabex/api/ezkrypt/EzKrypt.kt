package com.alsabex.api.ezkrypt

import java.util.Arrays

/**
 * Entry point for digests and for wiping key material.
 */
object EzKrypt {
    @JvmStatic
    fun digest(input: ByteArray, algorithm: DigestAlgorithm): String = Digester.digest(input, algorithm)

    /**
     * Overwrites the key bytes with zeros once they are no longer needed.
     */
    @JvmStatic
    fun clearKeys(vararg keys: ByteArray?) {
        keys.forEach { it?.let { key -> Arrays.fill(key, 0.toByte()) } }
    }
}
