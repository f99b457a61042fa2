package app.data

import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

/**
 * Base of the view models whose screen shows one loaded result; a failed load is shown as
 * [Result.ErrorResult]. Each subclass says what it loads (onRefreshData).
 */
abstract class DataViewModel : BaseViewModel<DataViewModel.Result>() {

    private val result = MutableLiveData<Result>()

    override fun getData(): MutableLiveData<Result> = result

    sealed class Result {
        /** The load failed with [error]. */
        class ErrorResult(val error: Throwable) : Result()
    }
}
