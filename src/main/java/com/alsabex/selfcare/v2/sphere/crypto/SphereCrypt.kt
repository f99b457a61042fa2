/*
 * Turns a 4-digit PIN and a mobile number into a triple-DES encrypted PIN block, and hashes or
 * checks a user ID plus PIN with SHA-256. encryptPinBlock XORs a clear PIN block with the mobile
 * number packed as right-aligned BCD, encrypts the 8 bytes under the hex key zpk and returns
 * uppercase hex. hexToBytes and bytesToHex do every hex conversion, using HEX_DIGITS.
 */
package com.alsabex.selfcare.v2.sphere.crypto

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

object SphereCrypt {

    fun encryptPinBlock(pin: String, mobileNo: String, zpk: String): String {
        check(zpk.isNotEmpty()) { "ZPK is empty!" }
        val ret: ByteBuffer = ByteBuffer.allocate(8)

        if (!pin.matches("\\d{4}".toRegex())) {
            throw IllegalArgumentException("PIN must only be numbers and 4 in length")
        }
        // Clear PIN block: control/length byte, PIN digits, then 0xF fill
        val pinBlock: ByteBuffer = ByteBuffer.allocate(8)
        pinBlock.put(4.toByte())
        // The PIN "1234" is read as hex, giving bytes 0x12 0x34, so the finished block is 04 12 34
        // FF FF FF FF FF.
        pinBlock.put(hexToBytes(pin))
        while (pinBlock.position() != pinBlock.capacity()) {
            pinBlock.put(0xFF.toByte())
        }
        pinBlock.rewind()
        var clearPinLong = pinBlock.getLong()

        // Sixteen digits fill all 8 bytes at two digits per byte; empty or non-numeric input fails
        // the regex check below.
        if (mobileNo.length > 16) {
            throw IllegalArgumentException("mobileNo must be less than 16 chars long!")
        }
        val mobileNoBlockSize = if (mobileNo.length % 2 == 0) {
            mobileNo.length / 2
        } else {
            mobileNo.length / 2 + 1
        }

        if (!mobileNo.matches("\\d+".toRegex())) {
            throw IllegalArgumentException("Input must be numbers only!")
        }
        if (8 < mobileNoBlockSize) {
            throw IllegalArgumentException("tgtLen must not be less than this length")
        }
        // Right-align the digits as packed BCD, left-padded with zero nibbles
        val paddedMobileNo: ByteBuffer = ByteBuffer.allocate(8)
        // Fills from the last byte backwards. For "12345", byte 7 gets 0x45, byte 6 gets 0x23, and
        // byte 5 gets 0x01 because its top digit would fall before the start of the string. The
        // result is 00 00 00 00 00 01 23 45.
        for (outputArrayIndex in (paddedMobileNo.capacity() - 1) downTo (paddedMobileNo.capacity() - mobileNoBlockSize)) {
            val calculateIndex = outputArrayIndex * 2 - (16 - mobileNo.length) + 1
            val topNibble: Int = if (calculateIndex - 1 >= 0) {
                (mobileNo[calculateIndex - 1].minus('0') shl 4) and 0xff
            } else {
                0
            }
            val bottomNibble: Int = mobileNo[calculateIndex].minus('0')
            paddedMobileNo.put(outputArrayIndex, (topNibble or bottomNibble).toByte())
        }

        clearPinLong = clearPinLong xor ByteBuffer.wrap(paddedMobileNo.array()).getLong()
        ret.putLong(clearPinLong)

        return run {
            val input = ret.array()
            val ks = hexToBytes(zpk)
            require(input.size == 8) { "inBytes must be 8 bytes long!" }
            require(ks.size == 16) { "zpk must be 16 bytes long!" }
            // The key bytes are laid out as first half, second half, then first half again, giving
            // the 24 bytes DESedeKeySpec needs.
            val longBuff: ByteBuffer = ByteBuffer.allocate(24)
            val ksBuff: ByteBuffer = ByteBuffer.wrap(ks)
            longBuff.putLong(ksBuff.getLong())
            longBuff.putLong(ksBuff.getLong())
            ksBuff.rewind()
            longBuff.putLong(ksBuff.getLong())
            // One 8-byte block goes in and 8 bytes come out, so the result is 16 hex characters.
            val cipher: Cipher = Cipher.getInstance("DESede/ECB/NoPadding")
            val factory = SecretKeyFactory.getInstance("DESede")
            val keySpec = DESedeKeySpec(longBuff.array())
            val secretKey = factory.generateSecret(keySpec)
            cipher.init(Mode.ENCRYPT.opMode, secretKey)
            bytesToHex(cipher.doFinal(input))
        }
    }

    enum class Mode(val opMode: Int) {  // Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
        ENCRYPT(1),
        DECRYPT(2);
    }

    /**
     * Hashes the UTF-8 bytes of userId followed by pin; a null argument adds the text "null".
     */
    fun sha256Hex(userId: String?, pin: String?): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val encoded = digest.digest((userId + pin).toByteArray())
            bytesToHex(encoded)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Expects an even-length string of uppercase hex digits; each pair becomes one byte, high
     * nibble first.
     */
    fun hexToBytes(encodedBlock: String): ByteArray {
        val newBlock = ByteArray(encodedBlock.length / 2)
        var x = 0
        while (x < encodedBlock.length) {
            newBlock[x shr 1] =
                ((HEX_DIGITS.indexOf(encodedBlock[x]) shl 4) or HEX_DIGITS.indexOf(encodedBlock[x + 1])).toByte()
            x += 2
        }
        return newBlock
    }

    fun bytesToHex(b: ByteArray): String {
        val v = CharArray(b.size * 2)
        for (i in b.indices) {
            val value = b[i].toInt() and 0xFF
            v[i * 2] = HEX_DIGITS[value ushr 4]
            v[i * 2 + 1] = HEX_DIGITS[value and 0x0F]
        }
        return String(v)
    }

    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Ignores case, so a lowercase stored hash still matches the uppercase output of sha256Hex.
     */
    fun matchesHash(userId: String?, pin: String?, pinHash: String): Boolean {
        return sha256Hex(userId, pin).equals(pinHash, ignoreCase = true)
    }
}
