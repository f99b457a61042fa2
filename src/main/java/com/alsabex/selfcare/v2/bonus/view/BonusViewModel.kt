/*
 * Builds the bonus screen's list as a label row followed by the daily polls and publishes it as
 * one Loaded state through LiveData. The load starts when the observed lifecycle reaches ON_CREATE
 * and runs again on refresh; each run adds a new subscription to the same CompositeDisposable.
 */
package com.alsabex.selfcare.v2.bonus.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Observable

import app.mapping2.BonusResponseParser
import app.mapping2.ResponseMapper4
import io.reactivex.disposables.CompositeDisposable
import app.animation.SingleObserveOnRetryTransformer

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class BonusViewModel(private val bonusRepository: BonusResponseParser) : BaseViewModel<BonusViewModel.BonusViewState>(),
    LifecycleObserver {

    private val disposables7 = CompositeDisposable()
    override fun getData(): MutableLiveData<BonusViewState> = bonusList

    private val bonusList: MutableLiveData<BonusViewState> = MutableLiveData()

    sealed class BonusViewState() {
        class Loaded(val items: List<Any?>) : BonusViewState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getBonusList() {
        // Observable.just emits as soon as it is subscribed, and merge subscribes to its sources
        // in list order, so this label comes before the poll items.
        val bonusOptions = Observable
            .just(BonusLabelItem(R.string.lbl_daily_poll))
        val bonusSchemes = bonusRepository.feedApi.getPolls().compose(SingleObserveOnRetryTransformer(0L))
            .map(ResponseMapper4.listFlattener)
            .toObservable()

        // With mergeDelayError an error in the polls is held until the label has been emitted, but
        // toList then signals the error instead of a list, so a failed load shows no partial list
        // and goes to onError.
        disposables7.add(Observable
            .mergeDelayError(listOf(bonusOptions, bonusSchemes))
            .toList()
            .doOnSubscribe { setLoadingState(false) }
            .subscribe({ bonusList.value = BonusViewState.Loaded(it) }, { onError(it) })
        )
    }

    override fun onRefreshData() {
        getBonusList()
    }
}
