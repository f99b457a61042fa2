/*
 * Wraps optional description text and a terms handler as a list row that always reports
 * REERRAL_DESCRIPTION_ITEM.
 */
package app.referrals.items

import app.referrals.ui.ReferralItem
import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum
import referral.ReferralDetails

class ReferralDescriptionItem(val text: String?, val handler: ReferralDetails.TermsAndCondition?) :
    ReferralItem {
    override fun getItem(): ReferralsEnum {
        return ReferralsEnum.REERRAL_DESCRIPTION_ITEM
    }
}
