package app.faq

import app.help.api.HelpApi
import quilt.QuiltApi
import app.upload.ZendeskApi

/**
 * Holds the quilt, help and Zendesk clients together so they can be passed as one value.
 */
class HelpServiceBundle (val quiltApi: QuiltApi, val userHelpApi: HelpApi, val zendeskWebService: ZendeskApi) {

}
