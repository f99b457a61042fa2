package app.observers2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addon.api.TelleLinRepository
import app.tellelin.TelleLinResponse
import com.alsabex.api.model.account.PopupModel
import io.reactivex.disposables.CompositeDisposable
import rxutils.RxUtils

class TelleLinViewModel(context: Context, private val telleLinRepository: TelleLinRepository) : ViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val loadingState = MutableLiveData<Int>()

    /**
     * Declared var, so observers must be reattached if it is replaced.
     */
    var errorState = MutableLiveData<Int>()

    val emptyState = MutableLiveData<Any>()

    val subscribedState = MutableLiveData<Boolean>()

    val unsubscribedState = MutableLiveData<Boolean>()

    val planState = MutableLiveData<TelleLinResponse>()

    val popupState = MutableLiveData<PopupModel>()

    fun fetchPlans() {
        // The plan response is written to planState before the success or error handler runs, so
        // handlers can read it; the subscription is tied to compositeDisposable.
        compositeDisposable.add(
                RxUtils.delayed(0L, telleLinRepository.telleLinApi.fetchOfferings())
            .doOnSuccess { planState.value = it }
                .subscribe(ActionResultConsumer(this, 0), ViewResultConsumer(this, 0)

                ))
    }

}
