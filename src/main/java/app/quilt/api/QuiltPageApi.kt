package app.quilt.api

import app.campaign.CampaignResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Retrofit service of the quilt page endpoints.
 */
interface QuiltPageApi {

    /** The campaign page named [page] (its toolbar, list and bottom sticky widgets). */
    @GET("quilt/page/{page}")
    @Headers("VLI-Version: v1", "VLI-Prefix: /api", "Quilt_App_Version: true", "Quilt_Localize: true")
    fun getCampaignEvents(@Path("page") page: String): Single<CampaignResponse>
}
