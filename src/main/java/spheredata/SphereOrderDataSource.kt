package spheredata

import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder
import io.reactivex.Observable
import paging.SphereApi

/**
 * Sends card orders: an order without an id is created, one with an id is updated, and the
 * order's status is then read back from the shop.
 */
class SphereOrderDataSource(private val sphereApi: SphereApi) {

    fun submitOrder(orderId: String?, order: SphereOrder): Observable<SphereOrder> {
        val submitted = if (orderId == null) sphereApi.createOrder(order) else sphereApi.updateOrder(orderId, order)
        return submitted.flatMap { sphereApi.getOrderStatus(it.orderId ?: orderId.orEmpty()) }
    }
}
