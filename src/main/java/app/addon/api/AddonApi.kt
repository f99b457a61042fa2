package app.addon.api

import io.reactivex.Single as x
import app.tellelin.BuyTelleLinResponse
import app.tellelin.TelleLinResponse
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both calls send version v4 and ask for localized responses through the static headers below.
 */
interface AddonApi {

    @Headers(
        "VLI-Version: v4",
        "VLI-Localize: true"
    )
    @GET("telco/plan/offerings")
    fun fetchOfferings(): x<TelleLinResponse>

    @Headers(
        "VLI-Version: v4",
        "VLI-Localize: true"
    )
    /**
     * Purchasing an add-on posts to a general account-update endpoint, not a path specific to
     * add-ons.
     */
    @POST("account/general/update/set")
    fun purchaseAddon(
        @Body purchaseAddonApiRequest: PurchaseAddonApiRequest
    ): x<BuyTelleLinResponse>
}
