package remoteconfig

import meta.UserCheck

/** Remote switches of the services reached from the dashboard menu. */
interface ServiceAccess {
    @UserCheck(key = "voicemail_guide_enabled")
    fun isVoicemailGuideEnabled(): Boolean
}
