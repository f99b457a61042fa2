package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class UiStateViewModel : ViewModel() {

    @JvmField val mutableState = MutableLiveData<UiState>()
    @JvmField val state: MutableLiveData<UiState> = mutableState
    /**
     * Subscriptions are collected here and disposed of all at once when the ViewModel is cleared.
     */
    @JvmField val disposables = CompositeDisposable()
    var lastAction: Any? = null

    override fun onCleared() {
        disposables.dispose()
    }

    fun postError(error: Throwable) {
        // Setting value directly must happen on the main thread; LiveData throws otherwise.
        mutableState.value = UiState.ErrorState(error)
    }

    /** Readies the view model for actions: it starts in the idle state until the first one runs. */
    fun setUpAction() = postIdle()

    /** Posts a result as the success state. */
    fun sendResult(result: Any) {
        mutableState.value = UiState.SuccessState(result)
    }

    /** Posts a failure as the error state. */
    fun postStatus(error: Throwable) = postError(error)

    /** Posts a failure as the error state; subclasses may handle it otherwise. */
    open fun handleError(error: Throwable) = postError(error)

    /** Same as handleError, for the second callback of a subscription. */
    fun postDispatchingCallback(error: Throwable) = postError(error)

    /** Posts the result the block builds as the success state. */
    fun publish(block: () -> Any) = sendResult(block())

    /** Posts a loaded result (such as a fetched page) as the success state. */
    fun trigger(result: Any) = sendResult(result)

    /** Same as trigger, for a callback's result. */
    fun postCallbackResult(result: Any) = sendResult(result)

    /** Posts a view model event (such as the end of loading) as the success state. */
    fun postViewModelEvent(event: ViewModelEvent) = sendResult(event)

    /** Events a view model posts about its own work rather than about data. */
    sealed class ViewModelEvent {
        /** Loading ended, successfully or not. */
        class LoadingEventEnds(val success: Boolean) : ViewModelEvent()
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

    /** What a screen's fragment shows: done, loading (blocking or not), an error, or a message. */
    sealed class ViewState {
        object Done : ViewState()
        class Loading(@JvmField val blocking: Boolean) : ViewState()
        class Error(@JvmField val error: Throwable?) : ViewState()
        class Message(@JvmField val message: String?) : ViewState()
    }

    sealed class UiState {

        object IdleState : UiState()
        class LoadingState(val isLoading: Boolean) : UiState()
        class ErrorState(val error: Throwable) : UiState()
        class SuccessState<T : Any>(val data: T) : UiState()
    }
}
