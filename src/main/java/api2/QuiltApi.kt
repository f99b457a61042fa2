/*
 * Retrofit endpoint that fetches one quilt page by its path segment as an RxJava Single, sending
 * fixed version and prefix headers.
 */
package api2

import io.reactivex.Single
import com.alsabex.api.model.shop.QShopTelcoResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface QuiltApi {
    @Headers("VLI-Version: v1", "VLI-Prefix: /api")
    @GET("quilt/page/{page}")
    fun fetchQuiltPage(@Path("page") page: String): Single<QShopTelcoResponse>

}
