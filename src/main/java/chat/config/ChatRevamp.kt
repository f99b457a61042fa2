/*
 * Decides once, when the companion initializes, whether the revamped chat is enabled, and gives
 * the chat variant from the feature's remote payload.
 */
package chat.config

import app.features.ChatFlowRevampFeature
import config.ServiceLocator
import app.payloads.ChatFlowRevampInstrumentationPayload
import app.prefs.AppConfig
import org.koin.java.KoinJavaComponent.inject

class ChatRevamp {

    companion object {
        val shared = ChatRevamp()

        private val chatConfigService: AppConfig by inject(AppConfig::class.java)

        /**
         * This must stay declared above isV2Enabled and remoteSettings, which read it while the
         * same companion initializes.
         */
        private val featureFlags: ChatFlowRevampFeature =
            ServiceLocator.get(ChatFlowRevampFeature::class.java)

        // Both config checks are evaluated regardless of the feature flag
        val isV2Enabled: Boolean =
            featureFlags.isEnabled() and
                    (!chatConfigService.isChatRevampExcluded() &&
                    !chatConfigService.isChatRevampSuppressed())

        private val remoteSettings: ChatFlowRevampInstrumentationPayload =
            featureFlags.payload()

    }

    /**
     * Falls back to chat_revamp when the payload has no abTest value.
     */
    fun getChatVariant(): String = remoteSettings.abTest ?: "chat_revamp"

}
