package com.alsabex.api.ezkrypt

/**
 * Cipher transformations with their salt, IV and key lengths in bytes; the GCM ones come first.
 */
enum class CipherSpec(val algorithm: String, val saltLength: Int, val ivLength: Int, val keyLength: Int) {
    AES_128_GCM("AES/GCM/NoPadding", 8, 12, 16),
    AES_192_GCM("AES/GCM/NoPadding", 8, 12, 24),
    AES_256_GCM("AES/GCM/NoPadding", 8, 12, 32),
    AES_256_CBC("AES/CBC/PKCS5Padding", 8, 16, 32)
}
