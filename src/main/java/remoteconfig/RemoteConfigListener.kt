package remoteconfig

/**
 * Told when fetched remote config values have been activated.
 */
interface RemoteConfigListener {
    fun onRemoteConfigReady()
}
