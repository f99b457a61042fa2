/*
 * Serves user identity as NamedEntity from three preference stores. The ID is the stored phone
 * number, or one built from its parts. The email prefers the alternate address.
 */
package app.support2

import app.model3.NamedEntity
import app.prefs.AppConfig
import app.prefs.SecurePreferences
import app.prefs.UserPreferences

class ZendeskUserProvider(val userPrefs: UserPreferences, val securePreferences: SecurePreferences, val credentialPrefs: AppConfig) : NamedEntity {
    override fun getId(): String {
        // The ignore-case comparison with "" is just an empty check. When the phone number is
        // empty, the ID is built from its parts, so countryCode "65" and nationalNumber "81234567"
        // give "+6581234567".
        return if (credentialPrefs.phoneNumber.equals("", true)) {
            "+" + credentialPrefs.countryCode + "" + credentialPrefs.nationalNumber
        } else credentialPrefs.phoneNumber
    }

    override fun setTimestamp(timestamp: Long) {
        // Stored under the key "last_chat_time".
        userPrefs.putLong2("last_chat_time", timestamp)
    }

    override fun getLabel(): String {
        return userPrefs.serviceInstanceNumber
    }

    override fun getDescription(): String? {
        // An empty alternateEmail counts as absent and falls through to the secure store's
        // userEmail, which may itself be null.
        return credentialPrefs.alternateEmail.takeIf { it.isNotEmpty() }
            ?: securePreferences.userEmail
    }

    override fun getName(): String? {
        return securePreferences.getFullName()
    }

}
