package spheredata

import app.model2.SphereCheckOut
import app.model2.SphereCheckOutRequest
import app.model2.SpherePreHook
import io.reactivex.Observable
import paging.SphereApi

/**
 * The shop's cart: items are put in a cart by the checkout call, and the cart is then checked out
 * through the order prehook, which answers with the delivery details of the order.
 */
class SphereCheckOutDataSource(private val sphereApi: SphereApi) {

    sealed class Result {
        class AddToCartSuccess(val data: SphereCheckOut) : Result()
        class CheckOutSuccess(val data: SpherePreHook) : Result()
    }

    fun addToCart(items: List<SphereCheckOutRequest>): Observable<Result> =
        sphereApi.checkout(items).map<Result> { Result.AddToCartSuccess(it) }

    fun checkOut(cart: SphereCheckOut): Observable<Result> =
        sphereApi.checkOrderPrehook(cart.id.orEmpty(), null).map<Result> { Result.CheckOutSuccess(it) }
}
