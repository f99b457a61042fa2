package remoteconfig

import meta.UserCheck

/**
 * Remote switch of the chat widget service: on means the service is disabled.
 */
interface RemoteConfig {
    @UserCheck(key = "chat_widget_service_disabled")
    fun isEnabled(): Boolean

    /** The TelleLin offer screen's texts. */
    @UserCheck(key = "tellelin_config")
    fun getTelleLinConfig(): TelleLinConfig

    /** Autoboost settings: how many autoboosts a user may have. */
    @get:UserCheck(key = "boost_settings")
    val boostSettings: BoostSettings
}
