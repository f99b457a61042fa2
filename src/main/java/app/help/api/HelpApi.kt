/*
 * Retrofit interface for the help and support-ticket endpoints. Each call returns an RxJava Single
 * that emits one parsed response or an error. Four methods post to the same layout/help/list path
 * and differ only in their request body and the type Gson parses the reply into. The ticket calls
 * send a v4 or v1 version header depending on the endpoint.
 */
package app.help.api

import app.help4.HelpContactUsReq
import help.center.TicketDetailsResponse
import help.center.TicketRequest
import help.center.ContactUsResp
import help.faq.DynamicFaqsResponse
import app.support.ZendeskSupportResponse
import io.reactivex.Single
import com.alsabex.selfcare.help.data.HelpResponse
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface HelpApi {

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("layout/help/list")
    fun fetchHelpItems(): Single<DynamicFaqsResponse>

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("layout/help/list")
    fun fetchHelpListItems(@Body req: HelpContactUsReq): Single<ContactUsResp>

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("layout/help/list")
    fun fetchHelpWithRequest(@Body req: HelpContactUsReq): Single<HelpResponse>

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("layout/help/list")
    fun fetchHelp(): Single<HelpResponse>

    @Headers("VLI-Version: v4", "VLI-Localize: true")
    @POST("zendeskTickets/ticket")
    fun createTicket(@Body jsonObject: JsonObject): Single<ZendeskSupportResponse>

    @Headers("VLI-Version: v1", "VLI-Localize: true")
    @POST("customer-service/zendesk/ticket")
    fun createZendeskTicket(@Body request: TicketRequest): Single<TicketDetailsResponse>

    /**
     * Returns the raw Response with an unparsed body, so the caller checks the status and decodes
     * the JSON itself.
     */
    @GET("zendeskTickets")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun fetchTickets(): Single<Response<ResponseBody>>

}
