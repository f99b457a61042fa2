/*
 * Keeps session values in process-wide mutable fields that start null until a caller sets them.
 * @JvmField makes each one a plain static field for Java callers.
 */
package help.center

import com.alsabex.api.model.common.Action

object SessionHolder {
    @JvmField var token: String? = null
    @JvmField var userId: Long? = null
    @JvmField var orgId: Long? = null
    @JvmField var locale: String?  = null
    @JvmField var region: String?  = null
    @JvmField var appVersion: String?  = null
    @JvmField var onAction: Action?  = null
    /** The help-centre section whose article was opened last. */
    @JvmField var sectionName: String? = null
    @JvmField var sectionId: Long? = null
}
