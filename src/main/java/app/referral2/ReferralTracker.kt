package app.referral2

import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker

/**
 * Referral screen events. The error events of the referral actions (codes 15004 to 15007) go to
 * click stream as failed events under the referral view type.
 */
interface ReferralTracker {
    fun onLearnMore()
    fun onRewardsClick()
    fun onShareClick()
    fun onTermsClick()
    fun onLeaderboardsClick()
    fun onEditClick()
    fun onReferralViewed()
    fun onOutgoingClick()

    fun trackError15004() = trackError(R.string.referral_error_15004)
    fun trackError15005() = trackError(R.string.referral_error_15005)
    fun trackError15006() = trackError(R.string.referral_error_15006)
    fun trackError15007() = trackError(R.string.referral_error_15007)

    fun trackError(resourceId: Int) {
        ClickStreamTracker.trackResource(resourceId, ViewIdentifierType.referral, UserAction.eventFailed)
    }
}
