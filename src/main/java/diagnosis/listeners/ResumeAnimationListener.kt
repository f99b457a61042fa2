/*
 * When the resume animation finishes, asks the view model to update its next action.
 */
package diagnosis.listeners

import android.animation.Animator
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class ResumeAnimationListener(val fragment: RalreTorFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        this.fragment.viewModel.updateNextAction()
    }
}
