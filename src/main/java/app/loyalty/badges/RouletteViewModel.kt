package app.loyalty.badges

import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.claims.ClaimRequest
import app.claims.ClaimResponse
import app.reward.RewardBenefit
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import app.network.api.LoyaltyChallengeApi

class RouletteViewModel(private val loyaltyService: LoyaltyChallengeApi) :
        BaseViewModel<RouletteViewModel.State>() {

    /**
     * The first value is an Error with no throwable, so observers see an error state until an
     * action replaces it.
     */
    val state = MutableLiveData<State>(State.Error())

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
                                    { claimed = it.benefit; rouletteClaim = null; state.value = State.Loaded(it) },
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


    /** The benefit of the last successful claim: the reward a brag share shows. */
    private var claimed: RewardBenefit? = null

    /** Handles the roulette screen's actions. */
    fun handleAction(action: Action2) {
        when (action) {
            // The wheel stopped turning on the claimed reward: the result is shown.
            is Action2.Refresh -> handleAction(Action.Refresh)
            // Stopping the wheel claims its reward: the roulette's pending claim, if it has one.
            is Action2.OnRouletteStopClicked -> handleAction(Action.Redeem(rouletteClaim))
            // Bragging shares the claimed reward; with nothing claimed yet the Share has no data.
            is Action2.OnRouletteShareClicked -> state.value = State.Share(claimed)
        }
    }

    /** The claim (benefit and challenge) the roulette's stop button redeems; null redeems nothing. */
    var rouletteClaim: ClaimRequest? = null

    /**
     * Shares the won reward to Instagram: the challenge's title and the reward's title and
     * picture link as the post's text. Without Instagram installed the state becomes an Error.
     */
    fun shareToInstaStories(challengeId: String, title: String, reward: RewardBenefit) {
        val context = org.koin.core.context.GlobalContext.get().get<Context>()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage("com.instagram.android")
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(title, reward.title, reward.image).joinToString("\n"))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            state.value = State.Error(e)
        }
    }

    /** The roulette screen's actions. */
    sealed class Action2 {
        /** The wheel has stopped turning. */
        object Refresh : Action2()
        /** The stop button was pressed. */
        object OnRouletteStopClicked : Action2()
        /** The brag-on-Instagram button was pressed. */
        object OnRouletteShareClicked : Action2()
    }

    sealed class Action {
        object Refresh : Action()
        class Redeem(val request: ClaimRequest?) : Action()
    }

    sealed class State {
        class Loaded(@JvmField val data: ClaimResponse) : State()
        object Idle : State()
        object Loading : State()
        class Error(@JvmField var error: Throwable? = null) : State()
        /** The claimed reward is to be shared; null data shares nothing. */
        class Share(val data: RewardBenefit?) : State()
    }

}
