/*
 * Reports a feedback link click through the given fragment's badge service whenever the sticky
 * bottom view invokes perform.
 */
package app.loyalty.badges

import com.alsabex.selfcare.v2.badges.BadgesFragment
import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView

/**
 * Handle click event for sticky button view
 */
class BadgesStickyViewListener(private val fragment: BadgesFragment) :
    QuiltBottomStickyView.Callback2() {
    override fun perform() {
        fragment.badgeService.trackFeedbackLinkClick()
    }
}
