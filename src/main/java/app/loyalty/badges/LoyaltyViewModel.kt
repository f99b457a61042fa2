/*
 * Loads the loyalty screen's widgets and claims challenge benefits, publishing each outcome as a
 * State2 on data2. dispatchAction sets the loading state, subscribes to the matching API call
 * through ObservableRetryTransformer and keeps the subscription in disposables. Success and
 * failure both end in showData. onRefreshData goes through the same Refresh path.
 */
package app.loyalty.badges

import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.claims.ClaimRequest
import app.claims.ClaimResponse
import app.component.ComponentBase
import app.network.api.LoyaltyChallengeApi
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class LoyaltyViewModel(
        private val quiltApi: VelriVelApi,
        private val loyaltyService: LoyaltyChallengeApi
) : BaseViewModel<LoyaltyViewModel.State2>() {

    sealed class Action2 {
        object Refresh : Action2()
        class BenefitSelected(val challenge: LoyaltyProgress.Data?,
                              val benefitId: String) : Action2()
    }


    sealed class State2 {
        /**
         * Loaded from the server
         */
        class Loaded(val widgets: List<ComponentBase>) : State2()


        class Error(val error: Throwable?) : State2()

        class ChallengeLoaded(val challenge: LoyaltyProgress.Data,
                              /**
                               * Reward loaded after selected one of the benefits from the challenge
                               */
                              val reward: ClaimResponse?) : State2()
    }

    override fun onRefreshData() {
        dispatchAction(Action2.Refresh)
    }


    /**
     * Observing view model state,
     */
    val data2: MutableLiveData<State2> = MutableLiveData()

    override fun getData(): MutableLiveData<State2> = data2


    /**
     * Refresh publishes Loaded with the response's widgets. BenefitSelected publishes
     * ChallengeLoaded, which pairs the chosen challenge with the claim response. Any error
     * publishes Error with its throwable.
     */
    fun dispatchAction(action: Action2) {
        setLoadingState(true)
        when (action) {
            is Action2.Refresh -> {

                disposables.add(quiltApi.getAppLoyalty()
                        .compose(ObservableRetryTransformer(0L))
                        .subscribe({ showData(State2.Loaded(it.widgets)) },
                            { showData(State2.Error(it)) }))
            }

            is Action2.BenefitSelected -> {
                // The request carries the benefit id and the challenge's id. A BenefitSelected
                // with a null challenge throws here, before any request is made.
                disposables.add(loyaltyService
                        .claimChallenge(ClaimRequest(action.benefitId,
                            action.challenge!!.challengeId))
                        .compose(ObservableRetryTransformer(0L))
                        .subscribe({ response ->
                            showData(State2.ChallengeLoaded(action.challenge, response))
                        }, { showData(State2.Error(it)) }))
            }
        }
    }
}
