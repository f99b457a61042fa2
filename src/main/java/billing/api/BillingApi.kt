/*
 * Retrofit interface for the billing endpoints: fetching and downloading bills, paying them,
 * changing payment settings, resending bill emails, buying prepaid subscriptions and toggling a
 * service. Each method returns an RxJava Single, so no request is sent until it is subscribed.
 * Every endpoint sends the VLI-Version and VLI-Localize headers. The bills timeline asks for v5
 * and all the others ask for v4.
 */
package billing.api

import app.bills2.BillResendResponse
import io.reactivex.Single
import billing.AutoDebitRequest
import billing.AutoDebitResponse
import billing.BillPaymentRequest
import billing.BillPaymentResponse
import billing.BillPdfResponse
import billing.CvsResponse
import billing.EmailResendRequest
import com.alsabex.api.model.common.Action
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse
import app.errors.ErrorClassified
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import subscription2.SubscriptionRequest
import subscription2.SubscriptionResponse

interface BillingApi {

	@GET("layout/bills/info")
	@Headers("VLI-Version: v5", "VLI-Localize: true")
	fun getBillsTimeline(): Single<BillsTimelineResponse>

	/**
	 * Returning Response<ResponseBody> hands the caller the status code and the unparsed body, so
	 * a non-2xx reply arrives as a value rather than failing the Single.
	 */
	@GET("billing/bills/get")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun getBill(@Query("uuid") uuid: String): Single<Response<ResponseBody>>

	@GET("billing/bills/download/{billId}")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun downloadBill(@Path("billId") billID: String): Single<BillPdfResponse>

	/**
	 * The body is typed Any, so the configured converter serializes whatever object is passed.
	 * This endpoint alone adds a VLI-Prefix header.
	 */
	@ErrorClassified
	@POST("au_service/toggle")
	@Headers("VLI-Version: v4", "VLI-Localize: true", "VLI-Prefix: /api/v3/user-service")
	fun toggleService(@Body body: Any): Single<Action>

	/**
	 * No request body; the server decides which bills are included.
	 */
	@POST("billing/bills/payment/all")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun payAllBills(): Single<CvsResponse>

	@POST("billing/bills/payment/set")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun setBillPayment(@Body billPaymentRequest: BillPaymentRequest): Single<BillPaymentResponse>

	@PUT("billing/payments/autodebit")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun updateAutoDebit(@Body autoDebitRequest: AutoDebitRequest): Single<AutoDebitResponse>

	/**
	 * Shares its path with setBillPayment but sends a form field instead of a JSON body. Because
	 * encoded = true, Retrofit does not URL-encode the value, so the caller must pass it already
	 * encoded.
	 */
	@FormUrlEncoded
	@POST("billing/bills/payment/set")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun setCreditCap(@Field(value = "creditCap", encoded = true) creditCap: String): Single<Response<ResponseBody>>

	@POST("billing/bills/resend")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun resendBillEmail(@Body emailResendRequest: EmailResendRequest): Single<BillResendResponse>

	@POST("billing/prepaid/subscription/buy")
	@Headers("VLI-Version: v4", "VLI-Localize: true")
	fun buySubscription(@Body subscriptionRequest: SubscriptionRequest): Single<SubscriptionResponse>

}
