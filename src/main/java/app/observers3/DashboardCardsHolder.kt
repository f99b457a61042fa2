/*
 * Gathers what the dashboard cards need into one holder: the context, API provider, analytics
 * trackers, card container, callbacks and view model. It also keeps one nullable slot per card
 * view. The slots start as null and are @JvmField fields, so Java and Kotlin callers read and
 * assign them directly, with no getters or setters. Slot names do not match the view types they
 * hold, so go by the declared type. DashboardCallback joins navigation, dialog-action and
 * card-action listeners and adds banner, network-action, loading and dialog callbacks.
 */
package app.observers3

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.analytics2.IActionTypeController
import app.api.providers.ApiProvider
import app.banner.BannerCardItem
import app.billing.analytics.BillsAnalytics
import app.bills.card.PayNowOutstandingCardView
import app.boost.BoostCardView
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
import cardaction.CardActionRequest
import cardaction.CardActionError
import cardaction.CardActionResult
import loyalty.card.LoyaltyCardView
import map.FragmentNavigator
import referral2.ValraRixCallback
import valrarix.ReferralShareCardView

/**
 * The constructor is internal, so only code in the same module can build a holder; context and
 * cardContainer may be null, and delightCallback is a plain parameter rather than a stored
 * property.
 */
class DashboardCardsHolder internal constructor(
    val context: Context?,
    val applicationController: ApiProvider,
    val dashboardInstrumentation: SphereActionListener,
    val billsInstrumentation: BillsAnalytics,
    val shopInstrumentation: ShopTracker,
    val referralInstrumentation: ReferralTracker,
    val cardContainer: ViewGroup?,
    val callback: DashboardCallback,
    delightCallback: AccountEvent,
    private val shareController: CommonActionDialog.EmptyCallback,
    val valraRixCallback: ValraRixCallback,
    val appSettings: IActionTypeController?,
    val analytics: ImageRequestManager?,
    val apiViewModel: DashboardViewModel
) {

    /**
     * Holds the GraceTipView card; like every slot below, it stays null until a caller assigns it.
     */
    @JvmField var shopCardController: GraceTipView? = null
    @JvmField var billsCardController: ChangePlanCardView? = null
    @JvmField var intlBannerCard: IntlBannerCardView? = null
    @JvmField var valraRixController: LoyaltyCardView? = null
    @JvmField var rewardsCardController: BaseCardView? = null
    @JvmField var usageCardController: AddonsCardView? = null
    @JvmField var planCardController: BillsCardView? = null
    /**
     * Unlike the other slots, this one is internal, so only code in the same module can reach it.
     */
    @JvmField internal var offersCardController: FenroVikView? = null
    @JvmField var promotionCardController: PackageRenewalCardView? = null
    @JvmField var upgradeCardController: BoostCardView? = null
    @JvmField var fenroVikController: PayNowCardView? = null
    @JvmField var notificationCardController: PayNowOutstandingCardView? = null
    @JvmField var supportCardController: PayNowPendingCardView? = null
    @JvmField var paymentCardController: ReferralShareCardView? = null
    @JvmField var tileCardController: PlanRenewalCardView? = null

    /**
     * One listener type that extends FragmentNavigator, CommonActionDialog.ActionCallback and
     * Card.CardActionListener, so an implementer must provide all of their methods as well as the
     * four below.
     */
    interface DashboardCallback : FragmentNavigator, CommonActionDialog.ActionCallback, Card.CardActionListener {
        fun onBannerClicked(banner: BannerCardItem)
        /**
         * Passes on a card's network action with an optional request; the outcome comes back
         * through the success or failure lambda rather than as a return value.
         */
        fun onNetworkActionClicked(
            action: CardNetworkAction,
            request: CardActionRequest?,
            success: (CardActionResult) -> Unit,
            failure: (CardActionError) -> Unit
        )

        fun onLoadingChanged(loading: Boolean)
        /**
         * Delivers a dialog action together with a non-null Bundle of extra data.
         */
        fun onDialogAction(action: DialogAction, data: Bundle)
    }
}
