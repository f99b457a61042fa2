package app.support2

import app.config2.AppConfig
import app.model3.ItemInfo
import app.payment.prefs.NotificationPreferences

class ZendeskIdentityProvider(
    val appConfig: AppConfig,
    val notificationPreferences: NotificationPreferences
) : ItemInfo {
    /**
     * Holds whatever is assigned to code; null until the first assignment.
     */
    var tokenStore: String? = null

    override val title: String
        get() = notificationPreferences.registrationToken

    override val subtitle: String?
        get() = tokenStore

    /**
     * Setting code does not change what it returns: the getter always reads the account key, the
     * setter only fills tokenStore.
     */
    override var code: String
        get() = appConfig.ZENDESK_ACCOUNT_KEY
        set(value) { tokenStore = value }
}
