package referral4

import app.animation.ObservableRetryTransformer
import io.reactivex.Observable as o_2
import referral.ReferralDetails
import referral.api.ReferralApi

class ReferralDetailsProvider(private val referralApi: ReferralApi) {
    fun getReferralDetails(): o_2<ReferralDetails> {
        // Every caller gets this retry transformer applied, not just some.
        return referralApi.getReferralPage().compose(
            ObservableRetryTransformer(0L)
        )
    }
}
