package app.addon.api

import io.reactivex.Single
import app.tellelin.BuyTelleLinResponse
import app.tellelin.TelleLinResponse
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.alsabex.selfcare.tellelin.TelleLinEligibility
import com.alsabex.selfcare.tellelin.TelleLinFormDetailEntity
import com.alsabex.selfcare.tellelin.TelleLinIdResponse
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Both calls send version v4 and ask for localized responses through the static headers below.
 */
interface AddonApi {

    @Headers(
        "VLI-Version: v4",
        "VLI-Localize: true"
    )
    @GET("telco/plan/offerings")
    fun fetchOfferings(): Single<TelleLinResponse>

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
    ): Single<BuyTelleLinResponse>

    /** The id of the dream plan form category of this name. */
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @GET("formsvc/categories/{categoryName}")
    fun getFormCategory(@Path("categoryName") categoryName: String): Single<TelleLinIdResponse>

    /** The id of the form the category currently uses. */
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @GET("formsvc/categories/{categoryId}/form")
    fun getCategoryForm(@Path("categoryId") categoryId: String): Single<TelleLinIdResponse>

    /** A form with its questions. */
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @GET("formsvc/forms/{formId}")
    fun getFormDetail(@Path("formId") formId: String): Single<TelleLinFormDetailEntity>

    /** Whether the user may subscribe to the plan of this form. */
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("telco/plan/eligibility")
    fun checkEligibility(@Body form: TelleLinFormDetailEntity.Data): Single<TelleLinEligibility>

    /** Sends the answers to a form, keyed by question id. */
    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("formsvc/forms/{formId}/responses")
    fun submitForm(@Path("formId") formId: String, @Body answers: Map<String, String>): Single<Response<ResponseBody>>
}
