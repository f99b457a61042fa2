/*
 * Picks the row type for the referred-friends summary: REFERRAL_FIRST_ITEM only when there is data
 * with a count of zero, and REFERRED_ITEM otherwise.
 */
package app.referrals.items

import app.referrals.ui.ReferralItem
import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum
import referral.ReferralDetails

class ReferralStatusItem(val referralData: ReferralDetails.ReferredFriendsSummary?) : ReferralItem {
    override fun getItem(): ReferralsEnum {
        // A null summary falls through to REFERRED_ITEM, and so does a count of 3.
        return if (referralData != null && referralData.friendsReferredCount == 0) {
            ReferralsEnum.REFERRAL_FIRST_ITEM
        } else {
            ReferralsEnum.REFERRED_ITEM
        }
    }
}
