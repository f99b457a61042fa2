/*
 * Serves identity values as ItemInfo. The title is the stored registration token and the code
 * comes from appConfig.
 */
package app.support2

import app.config2.AppConfig
import app.model3.ItemInfo
import app.payment.prefs.NotificationPreferences

class ZendeskIdentityProvider(
    val appConfig: AppConfig,
    val notificationPreferences: NotificationPreferences
) : ItemInfo {
    /**
     * Null until setCode runs. It is read only by getSubtitle.
     */
    var tokenStore: String? = null

    override fun getTitle(): String = notificationPreferences.registrationToken

    override fun getSubtitle(): String? = tokenStore

    override fun getCode(): String = appConfig.zenAcctKeyRel

    /**
     * This changes only what getSubtitle returns. getCode keeps returning the config value.
     */
    override fun setCode(code: String) { tokenStore = code }
}
