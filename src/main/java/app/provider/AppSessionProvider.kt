/*
 * Supplies a session token, which is non-null, and a session ID, which may be null.
 */
package app.provider

interface AppSessionProvider {
    fun getSessionToken(): String

    fun getSessionId(): String?
}
