package app.rewards3

import app.mapping2.RewardsApiHolder
import app.rx.RxHelpers
import app.calvafen.CalvafenClaim
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import promotions.Churn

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
            .claimReward(request = request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxHelpers.singleTransformer(0L, 1))
            .subscribe(
                { result -> successCB(true, result) },
                errorCB,
            )
    }
}
