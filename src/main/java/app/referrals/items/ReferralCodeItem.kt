/*
 * Wraps a referral code summary as a list row whose view type is always REFERRAL_ITEM.
 */
package app.referrals.items

import app.referrals.ui.ReferralItem
import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum
import referral.ReferralDetails

class ReferralCodeItem(val data: ReferralDetails.ReferralCodeSummary) : ReferralItem {
    override fun getItem(): ReferralsEnum {
        return ReferralsEnum.REFERRAL_ITEM
    }
}
