package backstack

import androidx.fragment.app.FragmentManager
import app.upgrade.QuiltPlanUpgradeViewModel
import com.alsabex.selfcare.v2.changeplan.view.PlanDetailsFragment

/**
 * Loads the details of the plan named in the fragment's arguments ("plan_id", "promotion_id")
 * whenever the details fragment is back on top of the stack.
 */
class PlanDetailsBackStackListener(private val fragment: PlanDetailsFragment) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (fragment.isTopFragment()) {
            val args = fragment.arguments
            fragment.viewModel.load(
                false,
                QuiltPlanUpgradeViewModel.PlanUpgradeEvent.PlanDetailsRequested(
                    args?.getString("plan_id").orEmpty(),
                    args?.getString("promotion_id").orEmpty()
                )
            )
        }
    }
}
