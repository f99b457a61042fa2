/*
 * Publishes promo data for a dashboard screen. onRefreshData wraps a fixed pair, one default
 * PromoAvailInfo and one default PromoUsedInfo, in a Single and hands its subscribe, finish and
 * success events to callback objects built from this view model and a number. Errors go to
 * ErrorConsumer.errorLogger, and getData exposes the state LiveData.
 */
package app.dashboard3

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.handlers.CallbackDispatcher
import app.rewards3.ResultConsumer
import app.ui.observers.ErrorConsumer
import com.alsabex.selfcare.model.promo.PromoAvailInfo
import com.alsabex.selfcare.model.promo.PromoUsedInfo
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.Single
import promo.PromoRepository

class PromoViewModel(private val promoRepository: PromoRepository) : BaseViewModel<PromoViewModel.PromoState>() {

    @JvmField val visibility = ObservableField(View.GONE)
    val toastMessage = MutableLiveData<String>()
    @JvmField val state = MutableLiveData<PromoState>()

    override fun onRefreshData() {
        // The subscription is kept in the inherited disposables container, and nothing here reads
        // a server or repository.
        disposables.add(Single.just(Pair(listOf(PromoAvailInfo()), listOf(PromoUsedInfo())))
            .doOnSubscribe(ResultConsumer(this, 8))
            .doFinally(DashboardCallback(this, 0))
            .subscribe(CallbackDispatcher(this, 5), ErrorConsumer.errorLogger))
    }

    override fun getData(): MutableLiveData<PromoState> {
        return state
    }

    sealed class PromoState {
        class PromoLoaded(pair: Pair<out List<Any?>, out List<Any?>>) : PromoState()
    }
}
