package app.loyalty.badges

import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.claims.ClaimRequest
import app.claims.ClaimResponse
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import app.network.api.LoyaltyChallengeApi as LoyaltyService

class LoyaltyViewModel2(private val loyaltyService: LoyaltyService) :
        BaseViewModel<LoyaltyViewModel2.State>() {

    /**
     * The first value is an Error with no throwable, so observers see an error state until an
     * action replaces it.
     */
    private val state = MutableLiveData<State>(State.Error())

    init {
        isInitialLoading.value = true
        hasContent.value = true
        showPlaceholder.value = false
    }

    /**
     * Handles actions and updates model state.
     */
    fun handleAction(action: Action) {
        when (action) {
            is Action.Refresh -> state.value = State.Loading
            is Action.Redeem -> {
                val request = action.request
                if (request != null) {
                    // The subscription is added to disposables so it is released together with the
                    // view model. A result arriving after that is never delivered.
                    disposables.add(loyaltyService.claimChallenge(action.request)
                            .compose(ObservableRetryTransformer(0L))
                            .subscribe(
                                    { state.value = State.Loaded(it) },
                                    { state.value = State.Error(it) }
                            ))
                } else {
                    // A Redeem without a request makes no network call and only moves the state to
                    // Idle.
                    state.value = State.Idle
                }
            }
        }
    }

    override fun getData(): MutableLiveData<State> {
        return state
    }

    override fun onRefreshData() {

    }


    sealed class Action {
        object Refresh : Action()
        class Redeem(val request: ClaimRequest?) : Action()
    }

    sealed class State {
        class Loaded(val data: ClaimResponse) : State()
        object Idle : State()
        object Loading : State()
        class Error(var error: Throwable? = null) : State()
    }

}
