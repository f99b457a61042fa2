/*
 * Wraps an optional referral reward as a list row whose view type is REFERRAL_REWARD_ITEM, even
 * when the reward is null.
 */
package app.referrals.items

import app.referrals.ui.ReferralItem
import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum
import referral.ReferralDetails

class ReferralRewardItem(val reward: ReferralDetails.ReferralReward?) : ReferralItem {
    override fun getItem(): ReferralsEnum {
        return ReferralsEnum.REFERRAL_REWARD_ITEM
    }
}
