/*
 * Profile row holding insurance data, identified by the ordinal of the INSURANCE_ITEM enum
 * constant.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum
import insurance.InsurancePoliciesAndPartnersModel

class InsuranceItem(
    val insurance: InsurancePoliciesAndPartnersModel
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.INSURANCE_ITEM.ordinal
}
