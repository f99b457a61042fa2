/*
 * Password-based encryption and decryption with the cipher named by a CipherSpec. encrypt and
 * decrypt wrap process with in-memory streams. process either writes a random salt and IV header
 * or reads one back. It then derives a key with PBKDF2-HMAC-SHA1, picks a provider and streams
 * input through a CipherOutputStream into output. Encrypted data is therefore a length-prefixed
 * salt, a length-prefixed IV and then the ciphertext, and decryption expects exactly that layout.
 */
package crypto

import com.alsabex.api.ezkrypt.CipherSpec
import com.alsabex.api.ezkrypt.Mode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import org.conscrypt.Conscrypt
import logging.Logger2

object PasswordCipher {

    /**
     * Returns header plus ciphertext, or null on IOException or GeneralSecurityException; other
     * exceptions propagate. A fresh random salt and IV make each call's output differ for the same
     * input.
     */
    fun encrypt(
        cipherSpec: CipherSpec = CipherSpec.AES_256_GCM,
        plainData: ByteArray,
        password: String
    ): ByteArray? {
        val cipherData = ByteArrayOutputStream(512)
        try {
            process(
                Mode.ENCRYPT,
                cipherSpec,
                ByteArrayInputStream(plainData),
                cipherData,
                password
            )
        } catch (e: IOException) {
            return null
        } catch (e: GeneralSecurityException) {
            return null
        }
        return cipherData.toByteArray()
    }

    /**
     * Expects the layout encrypt produces, and returns null when parsing the header or running the
     * cipher throws IOException or GeneralSecurityException.
     */
    fun decrypt(
        cipherSpec: CipherSpec = CipherSpec.AES_256_GCM,
        cipherData: ByteArray,
        password: String
    ): ByteArray? {
        val plainData = ByteArrayOutputStream(512)
        try {
            process(
                Mode.DECRYPT,
                cipherSpec,
                ByteArrayInputStream(cipherData),
                plainData,
                password
            )
        } catch (e: IOException) {
            return null
        } catch (e: GeneralSecurityException) {
            return null
        }
        return plainData.toByteArray()
    }

    /**
     * The caller supplies both streams. input is never closed here, and output is closed only
     * through cipherOut.
     */
    fun process(
        mode: Mode,
        cipherSpec: CipherSpec,
        input: InputStream,
        output: OutputStream,
        password: String
    ) {
        var cipherOut: CipherOutputStream? = null
        try {
            val algorithm = cipherSpec.algorithm

            // The count is not stored in the header, so encryption and decryption must use the
            // same value.
            val iterations = 10000

            val salt: ByteArray
            val iv: ByteArray

            if (mode === Mode.ENCRYPT) {
                //generate the salt and IV if encrypting
                salt = ByteArray(cipherSpec.saltLength)
                SecureRandom().nextBytes(salt)

                iv = ByteArray(cipherSpec.ivLength)
                SecureRandom().nextBytes(iv)

                //write the salt and IV, each prefixed by its length, to the output
                val buffer = ByteBuffer
                    .allocate(Integer.SIZE / 8 * 2 + salt.size + iv.size)
                    .putInt(salt.size)
                    .put(salt)
                    .putInt(iv.size)
                    .put(iv)
                // The header is big-endian; for example, an 8-byte salt and a 12-byte IV give
                // 4+8+4+12 = 28 bytes before any ciphertext.
                output.write(buffer.array())
            } else {
                var bytes: Int
                bytes = 4
                val lengthBuffer = ByteArray(bytes)
                bytes = input.read(lengthBuffer)
                val intBuffer = ByteBuffer.wrap(lengthBuffer)
                var len = intBuffer.int

                //read in the salt
                if (bytes == -1 || len < 0) {
                    throw GeneralSecurityException("Invalid salt length. bytes = $bytes, len = $len")
                }
                // Caps the salt length before allocating, so a corrupt header can't request a huge
                // array.
                if (len > 8) {
                    throw GeneralSecurityException("Salt length too large! len = $len")
                }
                salt = ByteArray(len)
                bytes = input.read(salt, 0, len)
                if (bytes == -1) {
                    throw GeneralSecurityException("Invalid salt. bytes = $bytes")
                }

                //read in the IV
                val ivLengthBuffer = ByteArray(4)
                bytes = input.read(ivLengthBuffer)
                len = ByteBuffer.wrap(ivLengthBuffer).int
                if (bytes == -1 || len < 0) {
                    throw GeneralSecurityException("Invalid iv length. bytes = $bytes, len = $len")
                }
                // The IV may be shorter than cipherSpec.ivLength but not longer.
                if (len > cipherSpec.ivLength) {
                    throw GeneralSecurityException("IV length too large! len = $len")
                }
                iv = ByteArray(len)
                bytes = input.read(iv, 0, len)
                if (bytes < 0) {
                    throw GeneralSecurityException("Invalid iv. bytes = $bytes")
                }
            }

            //generate an AES key using Password-Based Key Derivation Function 2
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // keyLength is multiplied by 8 because PBEKeySpec takes bits, so a length of 32
            // becomes 256.
            val keyData = PBEKeySpec(
                password.toCharArray(),
                salt,
                iterations,
                cipherSpec.keyLength * 8
            )
            val keyBytes = factory.generateSecret(keyData)
            val encryptionKey = keyBytes

            // prefer the GmsCore provider, otherwise install Conscrypt and use the first provider
            val provider = try {
                // The first registered provider for the algorithm is used only if its name
                // contains GmsCore. Otherwise this exception, or any other thrown here, switches
                // to the Conscrypt fallback.
                val bcProviders = Security.getProviders("Cipher.${cipherSpec.algorithm}")
                val bcProvider = bcProviders.firstOrNull()
                if (bcProvider != null && bcProvider.name.contains("GmsCore")) bcProvider
                else throw Exception("GmsProvider not found! Fallback to Conscrypt")
            } catch (e: Exception) {
                Logger2.c.warn(e.message)
                // insertProviderAt adds nothing when a provider named ConscryptInternal is already
                // installed, so repeated fallbacks don't stack copies.
                Security.insertProviderAt(
                    Conscrypt.newProviderBuilder().setName("ConscryptInternal").build(),
                    1
                )
                Security.getProviders("Cipher.${cipherSpec.algorithm}").first()
            }
            val cipher = Cipher.getInstance(algorithm, provider.name)

            val tag = 128
            // Specs with an ordinal below 3 get GCMParameterSpec with a 128-bit tag and all others
            // a plain IvParameterSpec, so this depends on the CipherSpec declaration order.
            val aes = if (cipherSpec.ordinal < 3) {
                // GCM specs
                GCMParameterSpec(tag, iv)
            } else {
                // Others
                IvParameterSpec(iv)
            }

            val parameterSpec = aes

            cipher.init(mode.opMode, encryptionKey, parameterSpec)
            cipherOut = CipherOutputStream(output, cipher)
            Logger2.c.info("Using provider: ${cipher.provider.name}")
            val writeBuffer = ByteArray(4096)
            // Copies input in 4096-byte chunks until end of stream. The final block, and for GCM
            // the tag, is produced only when cipherOut is closed.
            var read = input.read(writeBuffer, 0, writeBuffer.size)
            while (read != -1) {
                cipherOut.write(writeBuffer, 0, read)
                read = input.read(writeBuffer, 0, writeBuffer.size)
            }
        } finally {
            // Closing runs the cipher's final step and closes output. If setup threw before
            // cipherOut existed, this is skipped and output stays open; a failed close is printed
            // and rethrown.
            if (cipherOut != null) {
                try {
                    cipherOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }
}
