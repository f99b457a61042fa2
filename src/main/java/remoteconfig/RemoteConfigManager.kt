package remoteconfig

/**
 * Re-reads remote config after a fetch has completed.
 */
interface RemoteConfigManager {
    fun refresh()
}
