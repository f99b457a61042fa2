package repository

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import sphere.voucher.Vouchers

/**
 * The user's vouchers, on the app's base server (the Retrofit instance named "base").
 */
interface VouchersApi {

    @GET("vouchers")
    fun getVouchers(): Single<Vouchers>

    /** Marks the voucher [id] as redeemed. */
    @POST("vouchers/{id}/redeem")
    fun redeemVoucher(@Path("id") id: String): Completable
}
