package session

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for the signed-in session only; the dashboard drops them all on logout and
 * before it hands over to the login screen.
 */
object SessionCache {
    @JvmField
    val entries: MutableMap<String, Any> = ConcurrentHashMap()
}
