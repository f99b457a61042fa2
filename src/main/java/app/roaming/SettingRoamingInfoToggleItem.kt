/*
 * A roaming-display toggle row with dashboard visibility and an enabled flag that defaults to
 * false; its id is the ROAMING_DISPLAY ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

data class SettingRoamingInfoToggleItem(
    val roamingEnabledOnDashboard: Boolean,
    val isEnabled: Boolean = false
) : SettingItem {
    override val id: Int
        get() = SettingsEnum.ROAMING_DISPLAY.ordinal
}
