/*
 * A boost setting row with an enabled flag; its id is the BOOST_ITEM ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

class SettingBoostItem(val enabled: Boolean) : SettingItem {
    override val id: Int
        get() = SettingsEnum.BOOST_ITEM.ordinal
}
