/*
 * Caches each KClass's JVM class name in a shared concurrent map, computing it on first request.
 */
package app.classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
public val reflectionCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

public fun KClass<*>.getFullName(): String {
    return reflectionCache.getOrPut(this) {
        this.java.name
    }
}
