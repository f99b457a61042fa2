/*
 * Retrofit declarations to activate or cancel a subscription. Both send a
 * JuiceSubscriptionActionRequest body with v1 headers and emit the resulting list of
 * JuiceSubscription as an Observable.
 */
package app.network.api

import app.errors.ErrorClassified
import app.juice.JuiceSubscription
import app.juice.JuiceSubscriptionActionRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

public interface SubscriptionApi {
    /**
     * Both calls set errorClass = 1 on ErrorClassified instead of relying on the annotation's
     * default.
     */
    @ErrorClassified(errorClass = 1)
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("subscription/activate")
    public abstract fun activateSubscription(
        @Body
        request: JuiceSubscriptionActionRequest,
    ): Observable<List<JuiceSubscription>>

    @ErrorClassified(errorClass = 1)
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @PUT("subscription/cancel")
    public abstract fun cancelSubscription(
        @Body
        request: JuiceSubscriptionActionRequest,
    ): Observable<List<JuiceSubscription>>
}
