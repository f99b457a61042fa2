package app.leaderboard2

import androidx.lifecycle.p_2
import app.observers2.ViewResultConsumer
import app.ui.observers.ActionConsumer
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import leaderboard.Leaderboard
import referral.api.ReferralApi

/**
 * Loads the leaderboard on the IO scheduler and delivers the result on the main thread.
 */
class LeaderboardViewModel (val referralApi: ReferralApi): BaseViewModel<Leaderboard>() {
    override fun onRefreshData() {
        val disp = referralApi.getLeaderboard()
        .subscribeOn(xz.a_2.c)
        .observeOn(cz.a_2.a())
        .subscribe(ViewResultConsumer(this, 13), ActionConsumer(this, 16))
        // Keeps the subscription so that clearing the view model cancels the request.
        androidx.navigation.fragment.c_2.o(disposables, disp)
    }

    val leaderboardData = p_2<Leaderboard>()

    override fun getData2(): p_2<Leaderboard> {
        return leaderboardData
    }
}
