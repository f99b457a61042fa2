/*
 * Retrofit GET that takes the Authorization header per call and sends uuid, amount and id as query
 * parameters; the caller gets a raw Call to execute or enqueue.
 */
package app.redirect.auth

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CreditCardUpdateApi {
    @GET("v4/id/en/mobile/profile/creditcard/update")
    fun updateCreditCard(
        @Header("Authorization") credentials: String,
        @Query("uuid") userId: String,
        @Query("amount") amount: Double,
        @Query("id") id: String
    ): Call<ResponseBody>
}
