package remoteconfig

import meta.UserCheck

/**
 * Web chat address; "[userid]" and "[token]" in it are filled in by the caller.
 */
interface ChatUrlConfig {
    @UserCheck(key = "chat_url")
    fun getChatUrl(): String?
}
