/*
 * An analytics setting row with an enabled flag; its id is the ANALYTICS_ITEM ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

class SettingAnalyticsItem(val enabled: Boolean) : SettingItem {
    override val id: Int
        get() = SettingsEnum.ANALYTICS_ITEM.ordinal
}
