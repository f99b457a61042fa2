/*
 * Asks accountApi to upgrade or downgrade a plan and to fetch plan details. The work runs with
 * RxJava on the io scheduler and is observed on the Android main thread. Results and errors go to
 * dispatcher objects built with this presenter. Each subscription is kept in one
 * CompositeDisposable that stop clears. The init block registers the presenter with the view, so
 * constructing it is enough to link the two.
 */
package app.adapters

import app.callbacks6.ResultHandler
import app.mapping2.AccountService
import app.mapping2.SwitchingCallback
import app.nps.mapping.ActionDispatcher
import app.notifications.ui.CallbackDispatcher
import app.prefs.UserPreferences
import app.rewards3.ResultConsumer

class PlanUpgradePresenter(@JvmField val view: PlanUpgradeScreen,
                           private val settings: UserPreferences,
                           private val accountRepository: AccountService) : PlanUpgradeContract {

    /**
     * stop uses clear rather than dispose, so the container stays usable and loads started after
     * stop are still tracked.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        view.presenter = this
    }

    override fun loadUpgradePlan(planType: String, upgrade: Boolean) {

        // An empty planType falls back to the stored plan name type. For example, "" uses
        // settings.getPlanNameType() and "X" stays "X".
        val planNameTypeUpgrade = if (planType.isEmpty()) settings.getPlanNameType() else planType
        // upgrade picks the upgrade call; otherwise the plan is downgraded.
        val request = if (upgrade) accountRepository.accountApi.upgradePlan(planNameTypeUpgrade) else accountRepository.accountApi.downgradePlan(planNameTypeUpgrade)
        disposables.add(request
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ActionDispatcher(this, 7),
                SwitchingCallback(this, 7))
        )
    }

    /**
     * Always asks for upgrade details. For downgrade details, use loadPlanByType with upgrade set
     * to false.
     */
    override fun loadPlanDetails(planType: String) {
        val planNameTypeUpgrade = if (planType.isEmpty()) settings.getPlanNameType() else planType
        disposables.add(accountRepository.accountApi.getPlanUpgradeDetails(planNameTypeUpgrade)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 6),
                ResultConsumer(this, 6))
        )
    }

    override fun loadPlanByType(planNameType: String, upgrade: Boolean) {
        val planNameTypeUpgrade = if (planNameType.isEmpty()) settings.getPlanNameType() else planNameType
        // upgrade picks the upgrade or downgrade details call. Errors here go to a ResultHandler,
        // while loadPlanDetails sends them to a ResultConsumer.
        val repository =  if(upgrade) accountRepository.accountApi.getPlanUpgradeDetails(planNameTypeUpgrade) else accountRepository.accountApi.getPlanDowngradeDetails(planNameTypeUpgrade)
        disposables.add(repository
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(this, 6),
                ResultHandler(this, 8))
        )
    }


    override fun stop() {
        // Clearing disposes every pending request, so results that come back later are not
        // delivered to the view.
        disposables.clear()
    }

    override fun release() {

    }

    /**
     * start does nothing, so requests begin only when one of the load methods is called.
     */
    override fun start() {
    }

}
