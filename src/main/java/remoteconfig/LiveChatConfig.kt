package remoteconfig

import meta.UserCheck

/**
 * Remote switch of live chat; when on, chat opens without asking for the overlay permission.
 */
interface LiveChatConfig {
    @UserCheck(key = "live_chat_enabled")
    fun isEnabled(): Boolean
}
