package app.referrals.data

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import referral.api.ReferralApi

/**
 * Referral data from the referral api: the referral page, with its description, status, reward
 * and leaderboard parts, and the user's own referrals. The page is fetched on the IO scheduler and
 * delivered on the main thread, where its subscribers set live data.
 */
class ReferralsRepository(val api: ReferralApi) {
    fun getReferralResponse() = api.getReferralPage()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
