/*
 * Fetches the referral page from ReferralApi as an Observable and passes it through
 * ObservableRetryTransformer before callers subscribe.
 */
package referral4

import app.animation.ObservableRetryTransformer
import io.reactivex.Observable
import referral.ReferralDetails
import referral.api.ReferralApi

class ReferralDetailsProvider(private val referralApi: ReferralApi) {
    fun getReferralDetails(): Observable<ReferralDetails> {
        return referralApi.getReferralPage().compose(
            ObservableRetryTransformer(0L)
        )
    }
}
