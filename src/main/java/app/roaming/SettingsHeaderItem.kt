/*
 * A section header row that holds its text; its id is the HEADER_ITEM enum ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

data class SettingsHeaderItem (val header: String) : SettingItem {
    override val id: Int
            get() = SettingsEnum.HEADER_ITEM.ordinal
}
