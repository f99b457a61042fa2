/*
 * Keeps values in the "secure_prefs" store, each encrypted with PasswordCipher and saved as Base64
 * text. The key is derived from the device id, so saving and reading go through saveEncrypted and
 * getDecrypted. The name, email and date of birth properties are thin wrappers over those two
 * calls. PreferencesMigration moves the old plain values from UserPreferences into this store,
 * guarded by an int flag so it runs once.
 */
package app.prefs

import android.content.Context
import android.util.Base64
import app.prefs2.PreferenceStore
import com.alsabex.api.ezkrypt.KeyUtil
import crypto.PasswordCipher
import device.DeviceIdProvider
import org.koin.java.KoinJavaComponent.inject

class SecurePreferences(context: Context) : PreferenceStore(context, "secure_prefs") {

    /**
     * Computed once when the instance is built, and every save and read in this instance uses it.
     */
    private val encryptionKey = KeyUtil.deriveKey(DeviceIdProvider.getDeviceId(context, "com.alsabex.selfcare.id").toByteArray())

    fun saveEncrypted(key: String, value: String) {
        // Blank input is ignored, so saving "" or spaces leaves any earlier value in place.
        if (value.isBlank()) return

        val plainText = value.toByteArray()
        val encDataBytes = PasswordCipher.encrypt(plainData = plainText, password = encryptionKey)
        val encodedEncDataBytes =
            encDataBytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
        // If encryption returns null, nothing is written and the earlier value stays.
        encodedEncDataBytes?.let { putString(key, it, false) }
    }

    fun getDecrypted(key: String): String {
        val encDataVal = getString2(key)

        // An empty stored value is returned as it is, without trying to decode it.
        if (encDataVal.isBlank()) return encDataVal

        val encData = Base64.decode(encDataVal, Base64.NO_WRAP)
        val plainText = PasswordCipher.decrypt(cipherData = encData, password = encryptionKey)

        // A failed decryption that yields null reads as "".
        return plainText?.let { String(it) } ?: ""
    }

    fun getFullName(): String {

        val first = firstName.orEmpty()
        val last = lastName.orEmpty()

        return when {
            // For example, "Ann" with a blank last name gives "Ann", and "Ann" with "Lee" gives
            // "Ann Lee".
            first.isBlank() && last.isBlank() -> ""
            first.isBlank() -> last
            last.isBlank() -> first
            else -> "$first $last"
        }
    }

    var firstName
        get() = getDecrypted("first_name")
        set(fName) = saveEncrypted("first_name", fName)

    var lastName
        get() = getDecrypted("last_name")
        set(lName) = saveEncrypted("last_name", lName)

    val dob get() = getDecrypted("dob")

    var userEmail
        get() = getDecrypted("user_email")
        set(email) = saveEncrypted("user_email", email)

    // One-time move of the plain-text values kept in UserPreferences into this encrypted store.
    inner class PreferencesMigration {

        private val userPreferences: UserPreferences by inject(UserPreferences::class.java)

        private val legacyKeys = listOf("user_email", "first_name", "last_name", "customer_identification", "dob")

        fun migrate() {
            // Any non-zero status means the migration already ran.
            if (preferences.getInt("migration_status", 0) != 0) return

            // Only non-blank old values are saved again, encrypted, under the same key, and each
            // one is then removed from UserPreferences.
            userPreferences.removeValues(legacyKeys)
                .filterValues { it.isNullOrBlank().not() }
                .forEach {
                    saveEncrypted(it.key, it.value.orEmpty())
                    userPreferences.removeValue(it.key)
                }

            // Set only after the loop, so if a step throws, the status stays 0 and the next call
            // runs the migration again.
            putInt("migration_status", 1)
        }
    }
}
