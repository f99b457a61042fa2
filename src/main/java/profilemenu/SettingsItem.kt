/*
 * Settings row addressed by section and item index, typed by the ordinal of SETTINGS_ITEM.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum

class SettingsItem(
    val sectionIndex: Int,
    val itemIndex: Int
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.SETTINGS_ITEM.ordinal
}
