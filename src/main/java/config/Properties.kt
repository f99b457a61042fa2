/*
 * Wraps a string-keyed map that defaults to a thread-safe ConcurrentHashMap.
 */
package config

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    val data: MutableMap<String, Any> = ConcurrentHashMap<String, Any>(),
)
