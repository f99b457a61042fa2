/*
 * Declares the Retrofit endpoints for support tickets: listing them, creating one, querying the
 * isValidTime path, fetching a ticket's chat history and requesting a callback. All of them send
 * the same version and localize headers. The create and callback calls take a Gson JsonObject as
 * the body, and nothing is built around it here.
 */
package api.service

import app.support.ZendeskSupportResponse
import app.support.ZendeskTicketsIsValidTime
import io.reactivex.Single
import com.google.gson.JsonObject
import help.faq.TicketChatHistoryResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ZendeskApi {

    /**
     * Returns the raw response, so the caller checks the status and parses the ticket list itself.
     */
    @GET("zendeskTickets")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTickets() : Single<Response<ResponseBody>>

    @POST("zendeskTickets/ticket")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun createTicket(@Body jsonObject : JsonObject) : Single<ZendeskSupportResponse>

    @GET("zendeskTickets/isValidTime")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTicketValidity() : Single<ZendeskTicketsIsValidTime>

    /**
     * The ticket id is sent as the ticketId query parameter, not as a path segment.
     */
    @GET("zendeskTickets/ticketDetails")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun getTicketDetails(@Query("ticketId") ticketID : String) : Single<TicketChatHistoryResponse>

    /**
     * Asks support to call the user back; the body is sent as given and the reply is not read.
     */
    @POST("zendeskTickets/callback")
    @Headers("VLI-Version: v4", "VLI-Localize: true")
    fun requestCallback(@Body jsonObject : JsonObject) : Single<ResponseBody>

}
