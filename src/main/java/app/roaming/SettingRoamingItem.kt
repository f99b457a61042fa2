/*
 * A roaming-info setting row that bundles display texts, roaming state, popup choices and an API
 * key. The title, subtitle, isRoaming, processingText and type may be null; the list, text and
 * apiKey may not.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum
import settings.RoamingPopupItem

data class SettingRoamingItem(
    val title: String?,
    val subtitle: String?,
    val isRoaming: Boolean?,
    val processingText: String?,
    val isEnabled: Boolean,
    val type: String?,
    val list: List<RoamingPopupItem>,
    val text : String,
    val apiKey : String
) : SettingItem {
    override val id: Int
        get() = SettingsEnum.ROAMING_INFO.ordinal
}
