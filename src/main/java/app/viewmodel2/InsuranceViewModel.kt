/*
 * Fetches order cancellation details through the repository and reports them as InsuranceState. A
 * success goes to showData wrapped in Loaded, and a GeneralServiceException is set on state as
 * Failed.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign as o
import app.insurance.CancelOrderDetailsResponse
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import app.insurance2.InsuranceRepository
import rxutils.RxUtils

class InsuranceViewModel(
    val insuranceRepository: InsuranceRepository
) : BaseViewModel<InsuranceViewModel.InsuranceState>() {
    val state= MutableLiveData<InsuranceState>()
    sealed class InsuranceState {
        object Loading : InsuranceState()
        class Loaded(val insurance: CancelOrderDetailsResponse) : InsuranceState()
        class Failed( val error: GeneralServiceException) : InsuranceState()
    }

    /**
     * Results are observed on the main thread because LiveData's value setter must be called
     * there.
     */
    override fun onRefreshData() {
        disposables.o(
            RxUtils.delayed(
                0L,
                insuranceRepository.insuranceApi.getInsuranceCancellation()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { insurance ->
                    showData(InsuranceViewModel.InsuranceState.Loaded(insurance))
                },
                { error ->
                    isLoading.value = false
                    // Any other error only clears the loading flag and leaves state as it was.
                    if (error is GeneralServiceException) {
                        state.value=(InsuranceViewModel.InsuranceState.Failed(error = error))
                    }
                }
            )
        )
    }

    /**
     * Returning state makes it the LiveData that getData callers observe, including the Failed
     * values set above.
     */
    override fun getData(): MutableLiveData<InsuranceState> = state

}
