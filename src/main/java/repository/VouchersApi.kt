package repository

import io.reactivex.Single
import retrofit2.http.GET
import sphere.voucher.Vouchers

/**
 * The user's vouchers, on the app's base server (the Retrofit instance named "base").
 */
interface VouchersApi {

    @GET("vouchers")
    fun getVouchers(): Single<Vouchers>
}
