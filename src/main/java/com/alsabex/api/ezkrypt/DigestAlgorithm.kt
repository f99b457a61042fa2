package com.alsabex.api.ezkrypt

/**
 * Message digests by their java.security names.
 */
enum class DigestAlgorithm(val algorithm: String) {
    MD5("MD5"),
    SHA1("SHA-1"),
    SHA256("SHA-256")
}
