/*
 * Fetches the roaming dashboard page only when told the user is roaming, and exposes this view
 * model's success results as an Rx stream. Every QuiltDataSource call is forwarded to the given
 * delegate, which is also cleared together with this view model. Results reach the base class's
 * state through the callbacks passed to the fetch, and observeState relays them from there.
 */
package app.dashboard4

import app.mapping2.SwitchingCallback
import app.nps.mapping.ActionDispatcher
import app.viewmodel.UiStateViewModel
import io.reactivex.disposables.CompositeDisposable
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class RoamingDashboardViewModel(val quiltDelegate: QuiltDataSource) : UiStateViewModel(), QuiltDataSource by quiltDelegate {
    private val roamingDisposables = CompositeDisposable()

    override fun onCleared() {
        this.roamingDisposables.dispose()
        quiltDelegate.onCleared()
    }

    override fun execute(data: Any?) {
        // The cast throws for null or any type other than RoamingState, so callers must pass a
        // RoamingState; only Roaming starts a fetch, and the subscription is held in the inherited
        // disposables.
        if ((data as RoamingState) is RoamingState.Roaming) {
            this.disposables.add(quiltDelegate.fetchPageBasic("dashboard-roaming", true).subscribe(SwitchingCallback(this, 10), ActionDispatcher(this, 12)))
        }
    }

    /**
     * The results this view model posts as success states, unwrapped, for as long as the
     * subscription lasts.
     */
    fun observeState(): io.reactivex.Observable<Any> = io.reactivex.Observable.create<Any> { emitter ->
        val observer = androidx.lifecycle.Observer<UiState> { (it as? UiState.SuccessState<*>)?.let { s -> emitter.onNext(s.data) } }
        // observeForever ignores lifecycles, so removing the observer on cancel is what stops it
        // leaking after the subscriber disposes; non-success states are dropped.
        state.observeForever(observer)
        emitter.setCancellable { state.removeObserver(observer) }
    }

    sealed class RoamingState {
        object Roaming : RoamingState()
    }

    sealed class QuiltResult {
        class Success(val quiltResponse: QuiltResponse) : QuiltResult()
    }
}
