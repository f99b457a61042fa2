/*
 * Loads the leaderboard: onRefreshData calls the referral API on the IO scheduler and delivers on
 * the main thread, sending results to ViewResultConsumer and errors to ActionConsumer, while
 * getData exposes leaderboardData.
 */
package app.leaderboard2

import androidx.lifecycle.MutableLiveData
import app.observers2.ViewResultConsumer
import app.ui.observers.ActionConsumer
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import leaderboard.Leaderboard
import referral.api.ReferralApi

class LeaderboardViewModel (val referralApi: ReferralApi): BaseViewModel<Leaderboard>() {
    override fun onRefreshData() {
        val disp = referralApi.getLeaderboard()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(ViewResultConsumer(this, 13), ActionConsumer(this, 16))
        // Kept in disposables so it is disposed along with the other subscriptions.
        disposables.add(disp)
    }

    val leaderboardData = MutableLiveData<Leaderboard>()

    override fun getData(): MutableLiveData<Leaderboard> {
        return leaderboardData
    }
}
