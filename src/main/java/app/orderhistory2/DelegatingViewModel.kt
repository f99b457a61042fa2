/*
 * Serves the order-history screen and also acts as a QuiltDataSource by forwarding each interface
 * call unchanged to delegate. execute turns a LoadOrderHistory event into a fetch of the
 * "order-history" page. onCleared disposes this model's subscriptions before clearing the
 * delegate.
 */
package app.orderhistory2

import app.viewmodel.UiStateViewModel
import app.mapping2.ListMapper
import app.notifications.ui.ConsumerDispatcher
import io.reactivex.Observable
import com.alsabex.api.model.common.Action
import quilt.FeatureFlagStore
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class DelegatingViewModel (val delegate: QuiltDataSource): UiStateViewModel(), QuiltDataSource {

    sealed class HistoryEvent {
        object LoadOrderHistory: HistoryEvent()
    }

    sealed class HistoryResult {
        object HistoryLoading: HistoryResult()
        class HistorySuccess(val response: QuiltResponse): HistoryResult()
        object HistoryError: HistoryResult()
    }

    override fun onCleared() {
        disposables.dispose()
        delegate.onCleared()
    }

    override fun execute(o: Any?) {
        // A non-null argument that is not a HistoryEvent throws ClassCastException here; null
        // reaches the empty else branch.
        when (o as HistoryEvent?) {
            is HistoryEvent.LoadOrderHistory -> {
                // The stream emits HistoryLoading first and then each result of
                // ListMapper.ERROR_CHECK. On an error it posts the error and ends with
                // HistoryError instead of failing, and every item goes to ConsumerDispatcher(this,
                // 18).
                disposables.add(delegate.fetchPageBasic("order-history", true)
                    .flatMap(ListMapper.ERROR_CHECK as io.reactivex.functions.Function<QuiltDataSource.QuiltResult, Observable<Any>>)
                    .startWith(HistoryResult.HistoryLoading)
                    .onErrorReturn { t -> this@DelegatingViewModel.postError(t); HistoryResult.HistoryError }
                    .subscribe(ConsumerDispatcher(this, 18)))
            }
            else -> {}
        }
    }

    /**
     * This and the QuiltDataSource methods below pass their arguments to delegate and return its
     * result.
     */
    override fun fetchPage(apiPath: String, forceRefresh: Boolean, headersMap: Map<String, String>, paramsMap: Map<String, String>): Observable<QuiltDataSource.QuiltResult> {
        return delegate.fetchPage(apiPath, forceRefresh, headersMap, paramsMap)
    }

    override fun fetchPageBasic(apiPath: String, forceRefresh: Boolean): Observable<QuiltDataSource.QuiltResult> {
        return delegate.fetchPageBasic(apiPath, forceRefresh)
    }

    override fun getActions(): Observable<Action> {
        return delegate.getActions()
    }

    override fun sendAction(action: Action?) {
        delegate.sendAction(action)
    }

    override fun getLocalPrefs(): FeatureFlagStore {
        return delegate.getLocalPrefs()
    }

    override fun postStatus(code: Int) {
        delegate.postStatus(code)
    }

    override fun getStatusCodes(): Observable<Int> {
        return delegate.getStatusCodes()
    }
}
