package com.alsabex.api.ezkrypt

import javax.crypto.Cipher

/**
 * Direction of a cipher run, with its javax.crypto.Cipher op mode.
 */
enum class Mode(val opMode: Int) {
    ENCRYPT(Cipher.ENCRYPT_MODE),
    DECRYPT(Cipher.DECRYPT_MODE)
}
