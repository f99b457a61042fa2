package com.alsabex.api.ezkrypt

/**
 * Derives the password of the local encrypted stores from a device-bound seed: the SHA-256
 * digest of the seed, so the same seed always gives the same key.
 */
object KeyUtil {
    @JvmStatic
    fun deriveKey(seed: ByteArray): String = EzKrypt.digest(seed, DigestAlgorithm.SHA256)
}
