package remoteconfig

import app.prefs.AppConfig
import app.prefs.CredentialsPreferencesAdapter
import com.alsabex.fbrc.FirebaseRemoteConfigMethod
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import config.ConfigMethod
import config.ConfigSource
import contextholder.ContextHolder
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import meta.UserCheck
import session.SessionStore

/**
 * Hands out remote config interfaces: each method carrying [UserCheck] reads its key from Firebase
 * Remote Config through [FirebaseRemoteConfigMethod]. One proxy is kept per interface.
 */
object RemoteConfigs : RemoteConfigManager {
    private lateinit var source: ConfigSource
    private lateinit var userIdProvider: SessionStore
    private val gson = Gson()
    private val proxies = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun initialize(remoteConfig: FirebaseRemoteConfig, credentials: AppConfig) {
        source = ConfigSource { key -> remoteConfig.getString(key) }
        userIdProvider = CredentialsPreferencesAdapter(credentials)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T = proxies.getOrPut(type) {
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, called, args ->
            // A call through a super-interface (SessionProvider.getSession on ErrorLiveDataHolder) names
            // the super-interface's method; the key is on the proxied interface's own override.
            val method = runCatching { type.getMethod(called.name, *called.parameterTypes) }.getOrDefault(called)
            val annotation = method.getAnnotation(UserCheck::class.java)
            if (annotation != null) {
                val configMethod: ConfigMethod<Any> =
                    FirebaseRemoteConfigMethod(source, userIdProvider, gson, annotation, method.returnType)
                configMethod.invoke(args ?: emptyArray())
            } else when (method.name) {
                "toString" -> type.simpleName
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.firstOrNull()
                else -> throw UnsupportedOperationException("${type.simpleName}.${method.name} has no @UserCheck")
            }
        }
    } as T

    /** Activated values are read on each call, so a refresh only tells the application. */
    override fun refresh() {
        (ContextHolder.context.applicationContext as? RemoteConfigListener)?.onRemoteConfigReady()
    }
}
