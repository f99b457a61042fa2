/*
 * Once the idle-state animation ends, moves the view model's plan state to ExpiredPlan, set
 * directly with setValue rather than posted.
 */
package diagnosis.listeners

import android.animation.Animator
import app.ralretor.RalreTorViewModel
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class IdleStateAnimationListener(val fragment: RalreTorFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        this.fragment.viewModel.planState.setValue(RalreTorViewModel.PlanState.ExpiredPlan)
    }
}
