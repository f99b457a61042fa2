/*
 * Declares the Retrofit call that posts a loyalty claim request and emits its response, sending
 * the v4 version and localize headers.
 */
package loyalty

import app.claims.ClaimRequest
import app.claims.ClaimResponse
import app.errors.ErrorClassified
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Loyalty reward claims.
 */
interface LoyaltyService {
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("raas/loyalty/claim")
    fun claim(@Body request: ClaimRequest): Observable<ClaimResponse>
}
