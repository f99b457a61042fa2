/*
 * Submits a family plan order by fetching the order summary page from its QuiltDataSource
 * delegate. It sends the response as OrderSubmitted, or posts the error as a status. Alongside
 * this, screenState holds the loading flag and page that the order summary screen shows.
 */
package priveria

import androidx.lifecycle.MutableLiveData
import app.viewmodel.UiStateViewModel
import familyplanstate.OrderSummaryScreenState
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource

class FamilyOrderViewModel(
        private val delegate: QuiltDataSource
) : UiStateViewModel(), QuiltDataSource by delegate {

    @JvmField val screenState = MutableLiveData<OrderSummaryScreenState>()

    fun updateState(loading: Boolean, page: OrderSummaryScreenState.Page) {
        // Sets the LiveData value directly, so this must be called on the main thread.
        screenState.value = OrderSummaryScreenState(loading, page)
    }

    override fun onCleared() {
        delegate.onCleared()
    }

    sealed class FamilyOrderAction {
        object SubmitOrder : FamilyOrderAction()
    }

    sealed class FamilyOrderResult {
        class OrderSubmitted(val quiltResponse: QuiltResponse) : FamilyOrderResult()
    }

    override fun execute(action: Any?) {
        when (action as FamilyOrderAction) {
            is FamilyOrderAction.SubmitOrder -> submitOrder()
        }
    }

    private fun submitOrder() {
        disposables.add(delegate.fetchPageBasic("family-plan-order-summary", true)
                .subscribe({
                    sendResult(FamilyOrderResult.OrderSubmitted((it as QuiltDataSource.QuiltResult.Success).response))
                }, {
                    postStatus(it)
                }))
    }
}
