/*
 * Row wrapping one purchased device, identified by the ordinal of PURCHASE_ITEM.
 */
package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum
import profile2.ProfileResponse

class PurchaseItem(
    val purchase: ProfileResponse.PurchaseDevice
) : ProfileItem {
    override fun getLayoutId(): Int = ProfileMenuEnum.PURCHASE_ITEM.ordinal
}
