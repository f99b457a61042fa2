/*
 * A reset setting row with no data; its id is the RESET_ITEM enum ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

class SettingResetItem : SettingItem {
    override val id: Int
        get() = SettingsEnum.RESET_ITEM.ordinal
}
