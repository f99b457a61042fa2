package settings

import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import contextholder.ContextHolder
import java.lang.reflect.Proxy
import preferences.SharedPrefBinding

/**
 * Builds a flag interface T as a proxy over the preferences its [SharedPrefBinding] names, as the
 * view model factories do; T must be an interface carrying the binding.
 */
inline fun <reified T> prefs(): T {
    val type = T::class.java
    val binding = type.getAnnotation(SharedPrefBinding::class.java)
    if (!(type.isInterface && binding != null)) {
        throw IllegalArgumentException("Class $type is not an interface or lacks @Category annotation")
    }
    return Proxy.newProxyInstance(
        ContextHolder.context.classLoader,
        arrayOf<Class<*>>(type),
        FeatureFlagsHandler(PrefStore(ContextHolder.context, binding), type.simpleName)
    ) as T
}
