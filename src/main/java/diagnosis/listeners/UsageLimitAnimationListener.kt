/*
 * After the usage-limit animation ends, maps the pending data-usage status to a balance state,
 * posts it, and removes every listener from the animation view.
 */
package diagnosis.listeners

import android.animation.Animator
import app.ralretor.RalreTorViewModel
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class UsageLimitAnimationListener(val fragment: RalreTorFragment, val lottieView: LottieAnimationView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val viewModel = this.fragment.viewModel
        val balanceState = viewModel.balanceState
        val dataUsageType = viewModel.pendingStatus?.dataUsageType
        // Special types win over the amount, so "throttle" gives ThrottledBalance even when the
        // data left is 0. Other types give ZeroBalance only when a status exists and its kilobytes
        // are exactly 0. A null status gives Finite with an empty description.
        val finiteBalance: RalreTorViewModel.DataBalanceState = when (dataUsageType) {
            "throttle" -> RalreTorViewModel.DataBalanceState.ThrottledBalance
            "unlimited_day" -> RalreTorViewModel.DataBalanceState.UnknownBalance
            "unlimited_month" -> RalreTorViewModel.DataBalanceState.UnlimitedMonthlyAddon(
                viewModel.pendingStatus?.dataUsageDescription ?: ""
            )
            else -> if (viewModel.pendingStatus != null && viewModel.pendingStatus?.dataLeftKilobytes == 0L) {
                RalreTorViewModel.DataBalanceState.ZeroBalance
            } else {
                RalreTorViewModel.DataBalanceState.Finite(
                    viewModel.pendingStatus?.dataUsageDescription ?: ""
                )
            }
        }
        balanceState.postValue(finiteBalance)
        this.lottieView.removeAllAnimatorListeners()
    }
}
