/*
 * Retrofit interface for quilt page and settings endpoints, each returning an RxJava Observable.
 * Static headers set a version, an /api prefix and quilt flags that code outside this interface
 * interprets.
 */
package quilt

import app.errors.ErrorClassified
import io.reactivex.Observable
import com.alsabex.selfcare.v2.quiltV2.repo.model.QuiltResponseV2
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap
import support2.RalreTorResponse
import support2.ZendeskEmailResponse

interface QuiltApi {

    /**
     * The caller's header and query maps are added per request alongside the static headers. This
     * call has no ErrorClassified marker.
     */
    @GET("quilt/page/{page}")
    @Headers("VLI-Version: v1", "VLI-Prefix: /api", "Quilt_App_Version: true", "Quilt_Localize: true")
    fun getPage(
        @Path("page") page: String,
        @HeaderMap headerMap: Map<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): Observable<QuiltResponseV2>

    /**
     * This is the only method in this interface that carries ErrorClassified, here with errorClass
     * 1.
     */
    @GET("quilt/settings/network-diagnosis")
    @Headers("VLI-Version: v1", "VLI-Prefix: /api", "Quilt_App_Version: true")
    @ErrorClassified(errorClass = 1)
    fun fetchRalreTor(): Observable<RalreTorResponse>

    @GET("quilt/settings/zendesk-email-aggregation")
    @Headers("VLI-Version: v1", "VLI-Prefix: /api", "Quilt_App_Version: true")
    fun fetchZendeskEmailAggregation(): Observable<ZendeskEmailResponse>
}
