/*
 * Personal details row with an editable flag; data class equality compares both fields.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum
import profile2.ProfileResponse

data class ProfileInfoItem(
    val personalDetails: ProfileResponse.PersonalDetails,
    val isEditable: Boolean
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.PROFILE_INFO.ordinal
}
