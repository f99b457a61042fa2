/*
 * Holds the referral screen's state as LiveData. loadReferrals fetches the referral response from
 * the repository and maps it to cards, reporting results and failures through dispatcher objects
 * bound to this view model. The click handlers write the selected row's data or action into
 * LiveData that the screen observes. The load subscription goes into disposables, which onCleared
 * disposes, so a load still running is cancelled when the view model is cleared.
 */
package com.alsabex.selfcare.ui.referrals

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks7.ModelMapper
import app.callbacks7.ViewCallbackConsumer
import app.callbacks7.ViewModelResultDispatcher
import app.contact.model.BroadcastContactResponse
import io.reactivex.disposables.CompositeDisposable
import app.notifications.ui.ConsumerDispatcher
import app.referral2.ReferralTracker
import app.referral3.MyReferralsResponse
import app.referrals.data.ReferralsRepository
import app.referrals.ui.ReferralItem
import io.reactivex.rxkotlin.addTo
import com.alsabex.api.model.common.Action
import referral.ReferralDetails

class ReferralsViewModel(
    val referralsRepository: ReferralsRepository,
    val application: Application,
    @JvmField val instrumentation: ReferralTracker
): ViewModel(), LifecycleObserver {

    /**
     * Disposed in onCleared. Anything added after that, such as a later loadReferrals
     * subscription, is disposed immediately.
     */
    val disposables = CompositeDisposable()
    /**
     * Starts false and is set back to false by doFinally, whether the load succeeds, fails or is
     * disposed.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorMessage: MutableLiveData<Boolean> = MutableLiveData()
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    private val actionDisposables = CompositeDisposable()
    val referralCode: MutableLiveData<MyReferralsResponse> = MutableLiveData()
    val referralList: MutableLiveData<List<ReferralItem>> = MutableLiveData()
    val action = MutableLiveData<Action>()
    @JvmField val referralResponse = MutableLiveData<BroadcastContactResponse>()
    val dialogState = MutableLiveData<ReferralDetails.ReferralReward>()
    val errorCode = MutableLiveData<Int>()
    /**
     * Declared var, but replacing the instance would leave observers attached to the old one. For
     * that reason the handlers set .value instead.
     */
    var shareText = MutableLiveData<String?>()
    @JvmField var navigation = MutableLiveData<ReferralDetails.ReferralCodeSummary?>()
    /** The bonus the referral screen hands to its navigation listener; null until one is selected. */
    @JvmField val selectedBonus = MutableLiveData<String?>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun loadReferrals() {
        // The pipeline maps with ModelMapper.CARD_LIST, runs ViewModelResultDispatcher on
        // subscribe and clears isLoading in doFinally. Results go to ConsumerDispatcher and errors
        // to ViewCallbackConsumer.
        referralsRepository.getReferralResponse()
            .map(ModelMapper.CARD_LIST)
            .doOnSubscribe(ViewModelResultDispatcher(this, 5))
            .doFinally { isLoading.value = false }
            .subscribe(ConsumerDispatcher(this, 8), ViewCallbackConsumer(this, 7))
            .addTo(disposables)
    }

    /**
     * Only codes 15004 through 15007 reach the tracker, one matching call each. For example, 15006
     * calls trackError15006, while any other code, such as 0, only sets action.
     */
    fun trackAction(action: Action, error: Int) {
        if (error == 15004) instrumentation.trackError15004()
        if (error == 15005) instrumentation.trackError15005()
        if (error == 15006) instrumentation.trackError15006()
        if (error == 15007) instrumentation.trackError15007()
        // The action is published after tracking for every error code, so observers always receive
        // it.
        this.action.value = action
    }

    /** Hands the code's share texts and link to the share sheet (the navigation observer fills it). */
    fun onShareReferralCodeClicked(data: ReferralDetails.ReferralCodeSummary) {
        navigation.value = data
    }

    /** Opens the edit-referral-code screen for this code (the shareText observer navigates to the selected code). */
    fun onEditReferralCodeClicked(data: ReferralDetails.ReferralCodeSummary) {
        // selectedBonus and shareText both receive the same referralCode, so observers of either
        // one fire with that value.
        selectedBonus.value = data.referralCode
        shareText.value = data.referralCode
    }

    /** Shows the reward's broadcast dialog. */
    fun onRewardShareClicked(reward: ReferralDetails.ReferralReward) {
        dialogState.value = reward
    }

    /** Runs the referred-friends row's action. */
    fun onReferredItemClicked(data: ReferralDetails.ReferredFriendsSummary) {
        // trackAction and the three row handlers all write this one action LiveData, so observers
        // see only the latest value.
        action.value = data.action
    }

    /** Runs the leaderboard row's action. */
    fun onLeaderBoardClicked(data: ReferralDetails.LeaderBoardSummary) {
        action.value = data.action
    }

    /** Runs the terms-and-conditions link's action. */
    fun onTermsAndConditionsClicked(terms: ReferralDetails.TermsAndCondition) {
        action.value = terms.action
    }
}
