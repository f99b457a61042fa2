package app.referrals.data

import referral.api.ReferralApi

/**
 * Referral data from the referral api: the referral page, with its description, status, reward
 * and leaderboard parts, and the user's own referrals.
 */
class ReferralsRepository(val api: ReferralApi) {
    fun getReferralResponse() = api.getReferralPage()
}
