/*
 * Declares one Retrofit call that posts a PlanSwitchRequest to the plan workflow path, with
 * actionId filling the path and the reply decoded into GenericResponse under header version v1.
 */
package api.service

import io.reactivex.Single
import settings.GenericResponse
import settings.PlanSwitchRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountWorkflowApi {
    @POST("account-workflows/plan/{actionId}")
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    fun executePlanAction(@Path("actionId") actionId: String, @Body obj: PlanSwitchRequest): Single<GenericResponse>
}
