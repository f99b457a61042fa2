/*
 * When the loading animation ends, sets the view model's balance state to EmptyBalance directly
 * through setValue, unlike the listeners that post their states.
 */
package diagnosis.listeners

import android.animation.Animator
import app.ralretor.RalreTorViewModel
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import android.animation.AnimatorListenerAdapter

class LoadingStateAnimationListener(val fragment: RalreTorFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        this.fragment.viewModel.balanceState.setValue(RalreTorViewModel.DataBalanceState.EmptyBalance)
    }
}
