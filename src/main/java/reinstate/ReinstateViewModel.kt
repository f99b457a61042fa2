package reinstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.network.api.AccountPlanApi
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import planupgrade.PlanTerminateRequest
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult
import java.time.Instant

/**
 * The reinstate-or-terminate screen of a plan that is ending (page 21000): it loads the plan the
 * user keeps on reinstating (the Circles Five downgrade details), and carries out either choice once
 * confirmed: reinstating moves the account to that plan, terminating ends it now.
 */
class ReinstateViewModel(private val rtService: AccountPlanApi) : BaseViewModel<ReinstateViewModel.ReinstateState>() {

    private val mutableState = MutableLiveData<ReinstateState>()

    val state: LiveData<ReinstateState> get() = mutableState

    val loadingVisible = MutableLiveData<Boolean>()
    val buttonsEnabled = MutableLiveData<Boolean>()
    val dialogShown = MutableLiveData<Boolean>()

    override fun getData(): MutableLiveData<ReinstateState> = mutableState

    fun dispatch(event: ReinstateEvent) {
        setLoadingState(true)
        when (event) {
            ReinstateEvent.Load -> disposables.add(rtService.getDowngradeDetails()
                .compose(ObservableRetryTransformer(0L))
                .doFinally { loadingVisible.value = false }
                .subscribe({ showData(ReinstateState.Loaded(it)) }, { postError(it) }))
            ReinstateEvent.ReinstateConfirmed -> submit(rtService.downgradePlan())
            // The termination starts now (the current time, in epoch milliseconds).
            ReinstateEvent.TerminateConfirmed ->
                submit(rtService.terminateAccount(PlanTerminateRequest(Instant.now().toEpochMilli(), true)))
        }
    }

    private fun submit(request: io.reactivex.Observable<PlanUpgradeResult>) {
        // The buttons stay off while a choice is being carried out, so it cannot be sent twice.
        buttonsEnabled.value = false
        disposables.add(request
            .compose(ObservableRetryTransformer(0L))
            .subscribe({
                dialogShown.value = true
                showData(ReinstateState.Success(it))
            }, {
                buttonsEnabled.value = true
                postError(it)
            }))
    }

    private fun postError(error: Throwable) {
        isRefreshing.value = false
        mutableState.value = ReinstateState.Error(error)
    }

    override fun onRefreshData() {
        dispatch(ReinstateEvent.Load)
    }

    sealed class ReinstateEvent {
        object Load : ReinstateEvent()
        object ReinstateConfirmed : ReinstateEvent()
        object TerminateConfirmed : ReinstateEvent()
    }

    sealed class ReinstateState {
        class Loaded(val details: PlanUpgradeDetails) : ReinstateState()
        class Success(val result: PlanUpgradeResult) : ReinstateState()
        class Error(val throwable: Throwable) : ReinstateState()
    }
}
