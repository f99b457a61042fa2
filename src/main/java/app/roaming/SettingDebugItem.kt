/*
 * A debug setting row with a mutable count starting at zero; its id is the DEBUG_ITEM ordinal.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

class SettingDebugItem : SettingItem {
    var count: Int = 0

    override val id: Int
        get() = SettingsEnum.DEBUG_ITEM.ordinal
}
