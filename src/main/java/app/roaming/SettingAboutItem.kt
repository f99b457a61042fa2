/*
 * An about-info setting row; its id is the ABOUT_INFO ordinal, not settingsId.
 */
package app.roaming

import com.alsabex.selfcare.menu.SettingsEnum

data class SettingAboutItem(val settingsId: Int) : SettingItem {
    override val id: Int
        get() = SettingsEnum.ABOUT_INFO.ordinal
}
