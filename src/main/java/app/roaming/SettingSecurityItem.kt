/*
 * A security setting row; settingsId is kept apart from its SECURITY_ITEM ordinal id.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

class SettingSecurityItem (val settingsId: Int) : SettingItem {
    override val id: Int
        get() = SettingsEnum.SECURITY_ITEM.ordinal
}
