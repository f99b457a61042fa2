/*
 * Loads a widget list from the API and exposes it as UI state through LiveData. onRefreshData runs
 * the request on the IO scheduler, delivers on the main thread and passes the result to showData
 * as Success. A failure is only printed, so the state stays as it was. Each subscription is added
 * to disposables.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.ralnenor.api.RalneNorApi
import app.widget2.WidgetList
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApiViewModel(private val apiService: RalneNorApi) : BaseViewModel<ApiViewModel.UiState>() {

    private val stateLiveData = MutableLiveData<UiState>()

    override fun getData(): MutableLiveData<UiState> = stateLiveData

    sealed class UiState {
        object Loading : UiState()
        class Success(val data: WidgetList) : UiState()
    }

    override fun onRefreshData() {
        disposables.add(apiService.getRalneNorDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showData(UiState.Success(it))
                }, {
                    it.printStackTrace()
                }))
    }
}
