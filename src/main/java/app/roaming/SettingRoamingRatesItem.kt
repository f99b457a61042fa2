package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

// The enabled flag is accepted but not stored
class SettingRoamingRatesItem(enabled: Boolean, val settingsId: Int) : SettingItem {
    /**
     * id is always ROAMING_RATES's ordinal, whatever settingsId holds.
     */
    override val id: Int
        get() = SettingsEnum.ROAMING_RATES.ordinal
}
