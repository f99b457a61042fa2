package profilemenu

import com.alsabex.selfcare.menu.ProfileMenuEnum
import profile2.ProfileResponse

class PaymentInfoItem(
    val paymentInfo: ProfileResponse.PaymentDetails,
    // accepted by the constructor but not stored
    isEditable: Boolean
) : ProfileItem {
    /**
     * Ordinal-based id; isEditable plays no part in which layout is chosen.
     */
    override fun getLayoutId(): Int = ProfileMenuEnum.PAYMENT_INFO.ordinal
}
