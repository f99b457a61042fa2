/*
 * Enumerates data modes, each turning its eight-character key into one masked 64-bit hash.
 */
package com.alsabex.cache.core

import java.nio.ByteBuffer

enum class DataMode(private val key: String) {
    Plain("plain_tx"),
    Obfuscated("obfus_tx"),
    Cipher("crypt_tx"),
    Undefined("_undefd_");

    /**
     * Reads the key's first eight UTF-8 bytes as a big-endian long, then XORs the mask; wrap
     * throws for keys under eight bytes.
     */
    fun keyHash(): Long = ByteBuffer.wrap(key.toByteArray(Charsets.UTF_8), 0, Long.SIZE_BYTES).long xor 0x72de68977d774148L

    companion object {
        private const val SN = 8277168165007868232L
    }
}
