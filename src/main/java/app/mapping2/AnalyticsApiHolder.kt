/*
 * Holds the NPS API service so it can be passed around as one object.
 */
package app.mapping2

import api.service.NpsApi

class AnalyticsApiHolder(val analyticsApi: NpsApi)
