/*
 * Declares one call that posts a caller-built JsonObject to the dashboard path as JSON and returns
 * the raw response for the caller to parse.
 */
package api.service

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DashboardApi {
    @Headers("VLI-Version: v4", "VLI-Localize: true", "Content-Type: application/json")
    @POST("telco/dashboard")
    fun getDashboard(@Body dashboardRequest: com.google.gson.JsonObject): Single<Response<ResponseBody>>

}
