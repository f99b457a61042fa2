/*
 * Wraps an optional leaderboard summary as a list row that reports REFERRAL_LEADER_BOARD_ITEM,
 * whether or not the summary is null.
 */
package app.referrals.items

import app.referrals.ui.ReferralItem
import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum
import referral.ReferralDetails

class ReferralLeaderBoardItem(val leaderBoard: ReferralDetails.LeaderBoardSummary?) :
    ReferralItem {
    override fun getItem(): ReferralsEnum {
        return ReferralsEnum.REFERRAL_LEADER_BOARD_ITEM
    }
}
