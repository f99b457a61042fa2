/*
 * Holds the Zendesk API service so it can be passed as one object.
 */
package app.mapping2

import api.service.ZendeskApi

class ZendeskApiHolder(val zendeskApi: ZendeskApi)
