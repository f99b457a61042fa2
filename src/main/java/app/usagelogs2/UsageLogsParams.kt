/*
 * Holds the optional usage type, date range and email for a dialog's arguments.
 */
package app.usagelogs2

import app.click.BaseDiscoverDialog

class UsageLogsParams : BaseDiscoverDialog.Arguments() {

    var type: String? = null

    var startDate: String? = null

    var endDate: String? = null

    var email: String? = null
    
}
