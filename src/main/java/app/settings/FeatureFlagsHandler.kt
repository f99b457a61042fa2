package app.settings

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import meta.FeatureMeta

/**
 * Answers the calls made on a flags interface proxy: a method carrying [FeatureMeta] reads its key
 * from [store], falling back to the annotation's defaultVal when nothing is stored yet.
 */
class FeatureFlagsHandler(private val store: PrefStore, private val name: String) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val meta = method.getAnnotation(FeatureMeta::class.java)
        if (meta != null) return store.getBoolean(meta.key, meta.defaultVal)
        return when (method.name) {
            "toString" -> name
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.firstOrNull()
            else -> throw UnsupportedOperationException("$name.${method.name} has no @FeatureMeta")
        }
    }
}
