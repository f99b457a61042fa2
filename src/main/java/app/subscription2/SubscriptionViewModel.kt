/*
 * View model that runs one of three plan calls on request and publishes the outcome through a
 * single LiveData: loading details, downgrading the plan or terminating the account. refresh marks
 * loading, starts the call and adds the subscription to disposables. onRefreshData starts a Load.
 */
package app.subscription2

import androidx.lifecycle.MutableLiveData
import app.network.api.AccountPlanApi
import app.animation.ObservableRetryTransformer
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import planupgrade.PlanTerminateRequest
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult
import java.time.Instant

class SubscriptionViewModel(private val rtService: AccountPlanApi) : BaseViewModel<SubscriptionViewModel.State>() {

  /**
   * Set with setValue, which LiveData allows only on the main thread, so the observables must
   * deliver their results there.
   */
  private val state = MutableLiveData<State>()

  override fun getData(): MutableLiveData<State> {
    return state
  }

  fun refresh(action: RefreshAction) {
    setLoadingState(true)
    when (action) {
      is RefreshAction.Load -> {
        // Load publishes Loaded(PlanUpgradeDetails). Reset and Sync both publish
        // Success(PlanUpgradeResult). Any error becomes Failure instead of being thrown.
        disposables.add(rtService.getDowngradeDetails()
            .compose(ObservableRetryTransformer(0L))
            .subscribe({ state.value = State.Loaded(it) }, { state.value = State.Failure(it) }))
      }
      is RefreshAction.Reset -> {
        disposables.add(rtService.downgradePlan()
            .compose(ObservableRetryTransformer(0L))
            .subscribe({ state.value = State.Success(it) }, { state.value = State.Failure(it) }))
      }
      is RefreshAction.Sync -> {
        // The request carries the current epoch time in milliseconds and a true flag, both built
        // when Sync is handled.
        val terminate = PlanTerminateRequest(Instant.now().toEpochMilli(), true)
        disposables.add(rtService.terminateAccount(terminate)
            .compose(ObservableRetryTransformer(0L))
            .subscribe({ state.value = State.Success(it) }, { state.value = State.Failure(it) }))
      }
    }
  }

  public override fun onRefreshData() {
    refresh(RefreshAction.Load)
  }

  sealed class RefreshAction {
    object Load : RefreshAction()
    object Reset : RefreshAction()
    object Sync : RefreshAction()
  }

  /**
   * Each new result replaces the previous value, so observers see only the latest outcome.
   */
  sealed class State {
    class Loaded(val content: PlanUpgradeDetails) : State()
    class Success(val data: PlanUpgradeResult) : State()
    class Failure(val error: Throwable) : State()
  }
}
