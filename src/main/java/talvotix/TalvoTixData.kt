/*
 * Mutable holder pairing a header title with its list of discover event items.
 */
package talvotix

import app.events.DiscoverEventItem

data class TalvoTixData(
    var headerTitle: String,
    var talvoTixList: List<DiscoverEventItem>
)
