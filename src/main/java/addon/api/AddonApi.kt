/*
 * Declares Retrofit endpoints for buying an add-on, loading the sweetener page and uploading bill
 * subscriptions, each as an RxJava Single emitting one parsed response or an error; all three send
 * the VLI-Version v4 and VLI-Localize headers.
 */
package addon.api

import app.errors.ErrorClassified
import app.purchase.BuyCirclesInfiniteResponse
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import subscription.BillSubscriptionResponse
import subscription.CirclesInfiniteManageResponse

interface AddonApi {

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("account/general/update/set")
    fun purchaseAddon(@Body request: PurchaseAddonApiRequest):Single<BuyCirclesInfiniteResponse>

    @ErrorClassified
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @GET("raas/pages/sweetener")
    fun getSweetener():Single<CirclesInfiniteManageResponse>

    /**
     * Retrofit skips a null file part, so the map's text fields can be posted without a file.
     */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @Multipart
    @ErrorClassified
    @POST("raas/actions/user_subscriptions")
    fun uploadSubscriptions(@PartMap req:Map<String, RequestBody>, @Part file: MultipartBody.Part?): Single<BillSubscriptionResponse>

}
