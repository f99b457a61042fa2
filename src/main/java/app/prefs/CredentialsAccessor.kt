/*
 * Readable and writable phone number and user type, both held as strings.
 */
package app.prefs

interface CredentialsAccessor {
    var phoneNumber: String
    var userType: String
}
