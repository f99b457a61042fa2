package app.observers3

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.analytics2.ActionHandler2
import app.api.providers.ApiProvider
import app.banner.BannerItem2
import app.billing.analytics.BillsAnalytics
import app.bills.card.PayNowOutstandingCardView
import boost.BoostCard as BoostCardView
import app.callback2.SphereActionListener
import app.callbacks.AccountEvent
import app.callbacks7.DashboardViewModel
import app.dashboard.PayNowPendingCardView
import dashboard.card.BaseCardView
import app.dashboard.card.PayNowCardView
import app.dashboard.cards.ChangePlanCardView
import app.dashboard.cards2.PackageRenewalCardView
import app.dashboard.cards2.PlanRenewalCardView
import app.glide.ImageRequestManager
import app.grace.GraceTipView
import app.referral2.ReferralTracker
import app.fenrovik.FenroVikView
import app.shop.addons.AddonsCardView
import app.shop2.ShopTracker
import bills2.BillsCardView
import com.alsabex.selfcare.dashboard.telco.view.cards.banner.IntlBannerCardView
import com.alsabex.selfcare.dashboard.telco.view.cards.networkaction.CardNetworkAction
import com.alsabex.selfcare.dashboard.telco.view.dialog.DialogAction
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import cardaction.CardActionRequest as CardActionData
import cardaction.CardActionError
import cardaction.CardActionResult
import loyalty.card.LoyaltyCardView
import map.FragmentNavigator
import referral2.ValraRixCallback
import valrarix.ReferralShareCardView

/**
 * Holds the dashboard's card views and the collaborators they need. Every card slot starts null
 * and is assigned later by callers.
 */
class DashboardCardsHolder internal constructor(
    private val context: Context?,
    private val applicationController: ApiProvider,
    private val dashboardInstrumentation: SphereActionListener,
    private val billsInstrumentation: BillsAnalytics,
    private val shopInstrumentation: ShopTracker,
    private val referralInstrumentation: ReferralTracker,
    val cardContainer: ViewGroup?,
    private val callback: DashboardCallback,
    delightCallback: AccountEvent,
    private val shareController: CommonActionDialog.EmptyCallback,
    private val valraRixCallback: ValraRixCallback,
    private val appSettings: ActionHandler2?,
    private val analytics: ImageRequestManager?,
    private val apiViewModel: DashboardViewModel
) {

    /**
     * Each slot is typed by its view class, and the property names do not always match those
     * types, so go by the declared type.
     */
    var shopCardController: GraceTipView? = null
    var billsCardController: ChangePlanCardView? = null
    var intlBannerCard: IntlBannerCardView? = null
    var valraRixController: LoyaltyCardView? = null
    var rewardsCardController: BaseCardView? = null
    var usageCardController: AddonsCardView? = null
    var planCardController: BillsCardView? = null
    internal var offersCardController: FenroVikView? = null
    var promotionCardController: PackageRenewalCardView? = null
    var upgradeCardController: BoostCardView? = null
    var fenroVikController: PayNowCardView? = null
    var notificationCardController: PayNowOutstandingCardView? = null
    var supportCardController: PayNowPendingCardView? = null
    var paymentCardController: ReferralShareCardView? = null
    var tileCardController: PlanRenewalCardView? = null

    /**
     * Host callbacks for the dashboard. It also extends navigation and dialog-action callbacks, so
     * one host serves all of them.
     */
    interface DashboardCallback : FragmentNavigator, CommonActionDialog.ActionCallback {
        fun onBannerClicked(banner: BannerItem2)
        /**
         * Network actions report back through the success or failure lambda. The host decides
         * which one runs.
         */
        fun onNetworkActionClicked(
            action: CardNetworkAction,
            request: CardActionData?,
            success: (CardActionResult) -> Unit,
            failure: (CardActionError) -> Unit
        )

        /**
         * Tells the host to show or hide its loading state while work is in flight.
         */
        fun onLoadingChanged(loading: Boolean)
        fun onDialogAction(action: DialogAction, data: Bundle)
    }
}
