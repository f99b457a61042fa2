/*
 * Billing address row with an editable flag; data class equality compares both fields.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum
import profile2.ProfileResponse

data class ProfileBillingInfoItem(
    val billingAddress: ProfileResponse.BillingAddress,
    val isEditable: Boolean
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.BILLING_INFO.ordinal
}
