/*
 * Serves the current session's fields as PlanInfo, reading them again on each call.
 */
package app.support2

import app.model3.PlanInfo
import session.CredentialsSource

class ZendeskConfigProvider(val userSession: CredentialsSource) : PlanInfo {

    override fun getTitle(): String = userSession.session.title ?: ""

    override fun getSubtitle(): String = userSession.session.subtitle ?: ""

    /**
     * Null fields fall back to defaults: empty strings, a count of 4 and inactive.
     */
    override fun getCount(): Int = userSession.session.count ?: 4

    override fun isActive(): Boolean = userSession.session.isActive ?: false
}
