/*
 * Retrofit declaration of a POST to cdr/external/request that sends the UsageLogsRequest as its
 * body with fixed version and localize headers. It returns the reply as an untyped Single.
 */
package app.usagelogs

import app.errors.ErrorClassified
import io.reactivex.Single
import com.alsabex.selfcare.v2.usagelogs.model.UsageLogsRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UsageLogsApi {
    @ErrorClassified
    @POST("cdr/external/request")
    @Headers(*arrayOf("VLI-Version: v1", "VLI-Localize: true"))
    fun fetchUsageLogs(@Body cdrRequest: UsageLogsRequest): Single<Any>
}
