package remoteconfig

/**
 * A remote config interface looked up from [RemoteConfigs] on first use.
 */
inline fun <reified T> remoteConfig(): Lazy<T> = lazy { RemoteConfigs.get(T::class.java) }
