/*
 * Retrofit declaration for claiming a loyalty challenge: it POSTs a ClaimRequest body with three
 * fixed headers and emits the ClaimResponse as an Observable.
 */
package app.network.api

import app.claims.ClaimRequest
import app.claims.ClaimResponse
import app.errors.ErrorClassified
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

public interface LoyaltyChallengeApi {
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true", "Quilt_App_Version: true")
    @POST("raas/loyalty/challenge/claim")
    public abstract fun claimChallenge(
        @Body
        request: ClaimRequest,
    ): Observable<ClaimResponse>
}
