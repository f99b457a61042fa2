package app.adapters

import app.presenter.PresenterContract
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult

/**
 * The screen receives the presenter through its presenter property and gets results back from it.
 */
interface PlanUpgradeScreen : PresenterContract.ErrorHandler<PlanUpgradeContract> {
    fun showUpgradeOptions(result:PlanUpgradeResult)
    fun showPlanDetails(result:PlanUpgradeDetails)
}
