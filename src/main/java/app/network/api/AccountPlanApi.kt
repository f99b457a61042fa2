/*
 * Retrofit declarations for downgrading the plan, fetching downgrade details and terminating the
 * account. Each returns an RxJava Observable, sends the v4 version and localize headers, and
 * carries ErrorClassified.
 */
package app.network.api

import app.errors.ErrorClassified
import planupgrade.PlanTerminateRequest
import planupgrade.PlanUpgradeDetails
import planupgrade.PlanUpgradeResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

public interface AccountPlanApi {
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/plan/circlesfive/downgrade")
    public abstract fun downgradePlan(): Observable<PlanUpgradeResult>

    /**
     * The plan_details query is fixed in the path string, so this call takes no parameters.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("account/plan/circlesfive/downgrade/details/get?plan_details=true")
    public abstract fun getDowngradeDetails(): Observable<PlanUpgradeDetails>

    /**
     * The PlanTerminateRequest is serialized as the PUT body by the Retrofit instance's converter.
     */
    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @PUT("account/terminate")
    public abstract fun terminateAccount(
        @Body
        request: PlanTerminateRequest,
    ): Observable<PlanUpgradeResult>
}
