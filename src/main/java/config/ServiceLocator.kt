package config

import remoteconfig.RemoteConfigs

/**
 * Remote config interfaces by type; see [RemoteConfigs].
 */
object ServiceLocator {
    @JvmStatic
    fun <T> get(type: Class<T>): T = RemoteConfigs.get(type)
}
