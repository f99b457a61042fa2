/*
 * Retrofit endpoints for rollover: a POST that sends a PurchaseAddonApiRequest body to update
 * general account settings, and a GET of usage data details selected by type and header_carousel
 * query values.
 */
package rollover

import io.reactivex.Single
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse
import deactivate.DeactivateRollOverResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UnlimitedDataRollOverApi {
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/general/update/set")
    fun updateGeneralSettings(@Body purchaseAddonApiRequest: PurchaseAddonApiRequest): Single<DeactivateRollOverResponse>

    /**
     * Both arguments become query parameters; the Boolean is sent as its text, true or false.
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("account/usage/data/details/get")
    fun getUsageDataDetails(
        @Query("type") rollover: String,
        @Query("header_carousel") show: Boolean
    ): Single<UnlimitedDataRollOverResponse>
}
