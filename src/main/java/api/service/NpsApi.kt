/*
 * Declares one call to the analytics nps path that returns the raw response for the caller to
 * parse.
 */
package api.service

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface NpsApi {
    @GET("analytics/nps/get/")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getNps(): Single<Response<ResponseBody>>
}
