package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable as a_2

abstract class BaseViewModel2 : ViewModel() {

    val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState
    /**
     * Subscriptions are collected here and disposed of all at once when the ViewModel is cleared.
     */
    val disposables = a_2()
    var lastAction: Any? = null

    override fun onCleared() {
        disposables.dispose()
    }

    fun postError(error: Throwable) {
        // Setting value directly must happen on the main thread; LiveData throws otherwise.
        mutableState.value = UiState.ErrorState(error)
    }

    fun postIdle() {
        mutableState.value = UiState.IdleState
    }

    /**
     * With no action, the last stored one is run again, which may be null before the first call;
     * the loading state is always posted before execute runs.
     */
    fun load(asLoading: Boolean = false, action: Any? = null) {
        mutableState.value = UiState.LoadingState(asLoading)
        if (action != null) {
            execute(action)
            // Stored only after execute returns, so a throwing execute leaves the previous action
            // in place.
            lastAction = action
        } else {
            execute(lastAction)
        }
    }

    abstract fun execute(action: Any?)

    sealed class UiState {

        object IdleState : UiState()
        class LoadingState(val isLoading: Boolean) : UiState()
        class ErrorState(val error: Throwable) : UiState()
        class SuccessState<T : Any>(val data: T) : UiState()
    }
}
