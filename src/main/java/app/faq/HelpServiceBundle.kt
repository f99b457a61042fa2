package app.faq

import app.help.api.HelpApi
import quilt.QuiltApi
import app.upload.ZendeskApi
import help.center.TicketDetailsResponse
import help.center.TicketRequest
import io.reactivex.Single

/**
 * Holds the quilt, help and Zendesk clients together so they can be passed as one value.
 */
class HelpServiceBundle (val quiltApi: QuiltApi, val userHelpApi: HelpApi, val zendeskWebService: ZendeskApi) {

    /** Sends the email ticket to customer service, which files it with Zendesk. */
    fun sendContactRequest(request: TicketRequest): Single<TicketDetailsResponse> =
        userHelpApi.createZendeskTicket(request)
}
