/*
 * Holds the insurance home response for the screens that share this ViewModel, along with LiveData
 * event fields, and fetches that response through the repository's API.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.insurance.InsuranceHomeResponse
import io.reactivex.disposables.CompositeDisposable
import app.insurance2.InsuranceRepository

class InsuranceSharedViewModel(
    private val insuranceRepository: InsuranceRepository
) : ViewModel() {

    val insuranceLiveData = MutableLiveData<InsuranceHomeResponse>()

    val eventNavigateToLogin = MutableLiveData<Any>()
    val eventNavigateToUpgrade = MutableLiveData<Any>()
    val eventOpenChat = MutableLiveData<Any>()

    val maxItems = MutableLiveData<Int>(8)
    val refreshTrigger = MutableLiveData<Any>()
    val pendingEvent = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    /** Loads the insurance home (products, plan details, page texts) into insuranceLiveData. */
    fun getInsuranceDetails() {
        // A failed request is only logged, so insuranceLiveData keeps whatever it held before.
        disposables.add(rxutils.RxUtils.delayed(0L, insuranceRepository.insuranceApi.getInsuranceHome())
            .subscribe({ insuranceLiveData.value = it }, { logging.Logger.error(it) }))
    }

    override fun onCleared() {
        // Disposing cancels a pending request so it cannot write to insuranceLiveData after the
        // ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
