package app.rewards3

import app.mapping2.RewardsApiHolder
import app.animation.SingleRetryTransformer
import app.calvafen.CalvafenClaim
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import promotions.Churn
import promotions.RewardsItem
import io.reactivex.Single

class RewardsFetcher(
    val rewardsRepository: RewardsApiHolder,
) {
    fun loadRewards(
        request: CalvafenClaim,
        successCB: (Boolean, Churn) -> Unit,
        errorCB: (Throwable) -> Unit,
    ): Disposable {
        // Runs the claim on the io scheduler and delivers the result and any error on the Android
        // main thread, so both callbacks may touch views. The success callback always receives
        // true.
        return rewardsRepository
            .rewardsApi
            .claimCalvaFen(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(SingleRetryTransformer(0L))
            .subscribe(
                { result -> successCB(true, result) },
                errorCB,
            )
    }

    /**
     * The perks offered for the given churn type ("proactive" or "reactive"), paired with the
     * header shown above them; either part is null when the response lacks it.
     */
    fun getPerks(churnType: String): Single<Pair<List<RewardsItem>?, String?>> =
        rewardsRepository.rewardsApi.getCalvaFenPromotion(churnType)
            .map { Pair(it.result?.rewards, it.result?.header) }
}
