package app.features

import app.payloads.ChatFlowRevampInstrumentationPayload
import meta.UserCheck

/**
 * Remote switch of the revamped chat and help flow, with its instrumentation payload.
 */
interface ChatFlowRevampFeature {
    @UserCheck(key = "chat_flow_revamp_enabled")
    fun isEnabled(): Boolean

    @UserCheck(key = "chat_flow_revamp_payload")
    fun payload(): ChatFlowRevampInstrumentationPayload
}
