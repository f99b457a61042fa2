/*
 * Reports whether remote configuration is switched on, as a plain yes or no.
 */
package app.provider

interface RemoteConfigProvider {
    fun isRemoteConfigEnabled(): Boolean
}
