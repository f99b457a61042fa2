/*
 * The operations a plan upgrade screen asks of its presenter, along with the lifecycle calls it
 * inherits.
 */
package app.adapters

import app.presenter.PresenterContract

interface PlanUpgradeContract : PresenterContract.PresenterLifecycle {
    fun loadUpgradePlan(planType:String, upgrade:Boolean)
    fun loadPlanDetails(planType:String)
    fun loadPlanByType(planType:String, b:Boolean)
}
