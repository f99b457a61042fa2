/*
 * Lets each list row report the ReferralsEnum that selects its view type.
 */
package app.referrals.ui

import com.alsabex.selfcare.v2.referrals.menu.ReferralsEnum

interface ReferralItem {

    fun getItem(): ReferralsEnum
}
