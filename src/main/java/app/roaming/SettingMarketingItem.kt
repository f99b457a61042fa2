/*
 * A marketing setting row; its id is the MARKETING ordinal, separate from settingsId.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

data class SettingMarketingItem(val settingsId: Int): SettingItem {
    override val id: Int
        get() = SettingsEnum.MARKETING.ordinal
}
