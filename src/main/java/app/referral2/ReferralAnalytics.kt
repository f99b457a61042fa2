/*
 * Implements ReferralTracker by turning each referral-screen event into a click-stream record and,
 * for some events, a Clevertap click or view event. Most handlers go through trackClick, which
 * always tags the record as a referral click, while onReferralViewed logs a view load instead.
 * Only onShareClick picks its labels and owner from a feature flag read at call time.
 */
package app.referral2

import androidx.annotation.StringRes
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.instrumentation.clevertap.Owner
import com.alsabex.selfcare.id.R
import app.instrumentation.ClickStreamTracker
import app.settings.FeatureFlags

class ReferralAnalytics : ReferralTracker {
    override fun onLearnMore() {
        trackClick(R.string.referral_learn_more_click, R.string.view_dashboard)
    }

    override fun onRewardsClick() {
        trackClick(R.string.referral_rewards_click, null)
        ClevertapUtils.trackClicked(
            Item.ReferralRewardsClick,
            Owner.Referral,
            null
        )
    }

    override fun onShareClick() {
        // The flags are rebuilt on each share click, so the branch follows the flag's current
        // value: enabled sends the plain share label with owner CX, and disabled sends the twau
        // label with owner Referral and a dashboard continuation.
        if (FeatureFlags.FeatureFlagsFactory.createFlags().isOwnerCxEnabled()) {
            trackClick(R.string.referral_share_click, null)
            ClevertapUtils.trackClicked(
                Item.ReferralShareSg,
                Owner.CX,
                null
            )
        } else {
            trackClick(R.string.referral_share_click_twau, R.string.view_dashboard)
            ClevertapUtils.trackClicked(
                Item.ReferralShareTwAu,
                Owner.Referral,
                null
            )
        }
    }

    override fun onTermsClick() {
        trackClick(R.string.referral_terms_click, null)
    }

    override fun onLeaderboardsClick() {
        trackClick(R.string.referral_leaderboards_click, null)
    }

    override fun onEditClick() {
        trackClick(R.string.referral_edit_click, null)
    }

    override fun onReferralViewed() {
        ClickStreamTracker.trackResource(
            R.string.referral_view,
            ViewIdentifierType.referral,
            UserAction.viewLoaded
        )
        ClevertapUtils.trackView(
            Item.Referral,
            Owner.Referral,
            null
        )
    }

    override fun onOutgoingClick() {
        trackClick(R.string.referral_outgoing_click, null)
    }

    /**
     * A null dash sends no continuations, while a value such as R.string.view_dashboard becomes a
     * one-item list.
     */
    fun trackClick(@StringRes click: Int, @StringRes dash: Int?) {
        ClickStreamTracker.trackResource(
            click,
            ViewIdentifierType.referral,
            UserAction.click,
            continuations = dash?.let { listOf(it) }
        )
    }
}
