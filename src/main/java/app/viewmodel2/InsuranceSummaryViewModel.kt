package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign as o
import app.insurance.InsuranceHomeResponse
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.insurance2.InsuranceRepository
import rxutils.RxUtils

/**
 * ViewModel responsible for fetching and exposing insurance home data.
 *
 * Data is exposed through [data] as a [InsuranceHomeResponse] model.
 */
class InsuranceSummaryViewModel(private val insuranceRepository: InsuranceRepository) :
    BaseViewModel<InsuranceHomeResponse>() {

    /** Backing LiveData holding the insurance home response. */
    val state = MutableLiveData<InsuranceHomeResponse>()

    /**
     * Called when data refresh is requested.
     *
     * Fetches insurance home data from the repository in background (IO thread)
     * and posts the result to the main thread for UI observation.
     */
    override fun onRefreshData() {
        // The request is added to disposables so it is cancelled with the view model.
        disposables.o(
            RxUtils.delayed(
                0L,
                insuranceRepository.insuranceApi
                    .getInsuranceHome()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ home ->
                    // Clears loading and shows the content; writes through data, which is the same
                    // object as state.
                    showData(home)
                },
                {
                    // Errors only clear loading; no error value is published, so observers keep
                    // the last home data.
                    isLoading.value = false
                })
        )
    }

    /** Public LiveData exposing insurance home data. */
    override fun getData(): MutableLiveData<InsuranceHomeResponse> = state
}
