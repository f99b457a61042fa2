/*
 * Serves three AppConfig values as ContactInfo: zenAppIdRel as title, zenAcctUri as subtitle and
 * zenAuth as URL.
 */
package app.support2

import app.config2.AppConfig
import app.model3.ContactInfo

class ZendeskAppSettings(val appConfig: AppConfig) : ContactInfo {
    override fun getTitle(): String {
        return appConfig.zenAppIdRel
    }

    override fun getSubtitle(): String {
        return appConfig.zenAcctUri
    }

    override fun getUrl(): String {
        return appConfig.zenAuth
    }

}
