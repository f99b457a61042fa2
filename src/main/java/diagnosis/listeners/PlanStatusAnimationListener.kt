/*
 * After the plan-status animation ends, maps the pending data-usage type to a plan state, posts
 * it, and detaches every listener from the animation view.
 */
package diagnosis.listeners

import android.animation.Animator
import app.ralretor.RalreTorViewModel
import com.airbnb.lottie.LottieAnimationView
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class PlanStatusAnimationListener(val fragment: RalreTorFragment, val lottieView: LottieAnimationView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val viewModel = this.fragment.viewModel
        val planState = viewModel.planState
        val dataUsageType = viewModel.pendingStatus?.dataUsageType
        // For example "unlimited_month" gives UnlimitedAddonPlan, while a null pending status or
        // any unlisted type, such as an empty string, gives BasePlan.
        val basePlan: RalreTorViewModel.PlanState = when (dataUsageType) {
            "throttle", "unlimited_month" -> RalreTorViewModel.PlanState.UnlimitedAddonPlan
            "unlimited_day" -> RalreTorViewModel.PlanState.UnlimitedBoostPlan
            else -> RalreTorViewModel.PlanState.BasePlan
        }
        planState.postValue(basePlan)
        this.lottieView.removeAllAnimatorListeners()
    }
}
