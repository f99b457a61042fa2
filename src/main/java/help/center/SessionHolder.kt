package help.center

import com.alsabex.api.model.common.Action

/**
 * Process-wide mutable state with no synchronization; every field stays null until something
 * assigns it.
 */
object SessionHolder {
    var token: String? = null
    var userId: Long? = null
    var orgId: Long? = null
    var locale: String?  = null
    var region: String?  = null
    var appVersion: String?  = null
    var onAction: Action?  = null
}
