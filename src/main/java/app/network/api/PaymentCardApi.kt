/*
 * Retrofit call that POSTs a PaymentRequest as JSON and returns a Single, so a subscriber gets one
 * PaymentResponse or an error.
 */
package app.network.api

import app.payment.PaymentRequest
import app.payment.PaymentResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

public interface PaymentCardApi {
    @Headers("VLI-Version: v3", "VLI-Localize: true", "Content-Type: application/json")
    @POST("payment/save_and_get_card_detail")
    public abstract fun saveAndGetCardDetail(
        @Body
        paymentRequest: PaymentRequest,
    ): Single<PaymentResponse>
}
