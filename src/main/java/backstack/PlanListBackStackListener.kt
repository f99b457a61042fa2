package backstack

import androidx.fragment.app.FragmentManager
import app.upgrade.QuiltPlanUpgradeViewModel
import com.alsabex.selfcare.v2.changeplan.view.PlanListFragment

/**
 * Loads the plan upgrade list whenever the list fragment is back on top of the stack.
 */
class PlanListBackStackListener(private val fragment: PlanListFragment) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (fragment.isTopFragment()) {
            fragment.viewModel.load(false, QuiltPlanUpgradeViewModel.PlanUpgradeEvent.PlanUpgradeRequested)
        }
    }
}
