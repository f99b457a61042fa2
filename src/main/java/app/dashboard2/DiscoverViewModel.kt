/*
 * Feeds order history to observers through a single LiveData. onRefreshData subscribes to the
 * service's order stream and passes the result and the error to two consumers built with this view
 * model. The subscription is kept in disposables.
 */
package app.dashboard2

import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.callbacks3.MultiConsumer
import app.dashboard.observers.FragmentResultConsumer
import app.orderhistory.OrderHistory
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import discover.network.DiscoverApi

class DiscoverViewModel(private val discoverService: DiscoverApi) :
    BaseViewModel<OrderHistory>() {

    private val liveData = MutableLiveData<OrderHistory>()

    /**
     * The same instance is returned on every call, so observers stay attached across refreshes.
     */
    override fun getData(): MutableLiveData<OrderHistory> {
        return liveData
    }

    override fun onRefreshData() {
        disposables.add(discoverService.getSisticOrders().compose(ObservableRetryTransformer(0L))
                .subscribe(
                    MultiConsumer(this, 12),
                    FragmentResultConsumer(this, 13)
                )
        )
    }
}
