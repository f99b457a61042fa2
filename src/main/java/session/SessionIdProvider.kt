package session

/**
 * Id of the current app session.
 */
interface SessionIdProvider {
    fun getSessionId(): String?
}
