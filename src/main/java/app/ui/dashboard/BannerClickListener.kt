/*
 * Handles clicks on dashboard banner buttons and button cards. For kind 0 it logs an analytics
 * event picked by the banner's code, then passes that code to the card's bannerListener. For any
 * other kind it hands the card's action and a bundle to an action controller. Values in the Ref
 * boxes are read when the click happens, not when the listener is built.
 */
package app.ui.dashboard

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.analytics2.IActionTypeController
import app.prefs.UserPreferences
import app.tile.ButtonCard
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * The meaning of primary, secondary and tertiary depends on kind. Kind 0 expects an IntRef, a
 * PlanInfoBannerCard and an ObjectRef. Any other kind expects an IActionTypeController, a ButtonCard and
 * a Bundle. A wrong type throws ClassCastException on click.
 */
internal class BannerClickListener(val primary:Any?, val secondary:Any?, val tertiary:Any?, val kind:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0-> {
                val menuSettingId: IntRef = primary as IntRef
                val planInfoBannerCard: PlanInfoBannerCard = secondary as PlanInfoBannerCard
                val deepLink: ObjectRef<*> = tertiary as ObjectRef<*>
                // Codes not listed here log no event but still reach onCode below.
                when (menuSettingId.element) {
                    1010 -> AnalyticsTracker.trackEvent("circlesSwitchEarlyUpgradeBannerTapped", "Circles Switch", "Early Upgrade Dashboard Banner Tapped", "", 0)
                    2029 -> AnalyticsTracker.trackEvent("circlesZeroPlanUpgradeBannerTapped", "Circles Zero", "Upgrade Dashboard Banner Tapped", "", 0)
                    // 2031 logs the same event as 2029, but it opens the stored deep link instead
                    // of calling onCode.
                    2031 -> {
                        AnalyticsTracker.trackEvent("circlesZeroPlanUpgradeBannerTapped", "Circles Zero", "Upgrade Dashboard Banner Tapped", "", 0)
                        planInfoBannerCard.bannerListener.onUpgradeCirclesZeroClick(deepLink.element as String)
                        return
                    }
                    2015 -> AnalyticsTracker.trackEvent("terminationBannerInfoTapped", "Profile", "Dashboard Banner Termination FAQ", UserPreferences.getInstance().getPlanNameType(), 0)
                    2016 -> AnalyticsTracker.trackEvent("circlesSwitchPortinPendingBannerTapped", "Circles Switch", "Dashboard Banner Port In Pending FAQ Tapped", "", 0)
                }
                planInfoBannerCard.bannerListener.onCode(menuSettingId.element)
            }
            else-> {
                // If the controller is null, the click does nothing, and the casts of secondary
                // and tertiary are never evaluated.
                val handler = primary as IActionTypeController?
                handler?.onAction((secondary as ButtonCard).action, tertiary as Bundle)
            }
        }
    }
}
