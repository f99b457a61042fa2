/*
 * Records only whether a login attempt has been made.
 */
package app.prefs

interface LoginAttemptStore {
    fun setTriedLogin(value: Boolean)
}
