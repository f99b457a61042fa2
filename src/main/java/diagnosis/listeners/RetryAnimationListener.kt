/*
 * Starts another speed test through the view model once the retry animation finishes, the same
 * call the refresh listener makes.
 */
package diagnosis.listeners

import android.animation.Animator
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class RetryAnimationListener(val fragment: RalreTorFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        this.fragment.viewModel.requestSpeedTest()
    }
}
