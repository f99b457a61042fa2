/*
 * Provides a shared base for the add-on cards that builds and launches the subscribe or
 * unsubscribe confirmation dialog. showSubscribeDialog picks the button text, colors, description,
 * price and actions from three inputs: whether the add-on is subscribed, whether it is advanced,
 * and whether the upsell dialog is removed. It then launches a CommonActionDialog config.
 * Subclasses supply the card views and can use the shopInstrumentation tracker.
 */
package addon

import android.content.Context
import app.purchase.actions.PurchaseAction
import app.purchase.actions.SubscribePurchaseAction
import app.shop2.ShopTracker
import com.alsabex.api.model.account.GeneralAddonModel
import com.alsabex.api.model.account.PaymentType
import com.alsabex.api.model.account.SubscribeAction
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.dashboard.BaseCardView
import com.alsabex.selfcare.ui.dialog.DialogLauncher
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog
import io.reactivex.disposables.CompositeDisposable
import ui.dialog.DialogContent
import ui.dialog.InfoDialogActivity

abstract class AddonsCardBase(
        context: Context,
        val shopInstrumentation: ShopTracker
) : BaseCardView(context) {
    /**
     * Single shared instance, used as the purchase action when the primary button must not
     * purchase directly.
     */
    val noOpCallback = NoOpDialogCallback()

    /**
     * A purchase action that reports itself disabled and whose perform does nothing and returns
     * false.
     */
    class NoOpDialogCallback : PurchaseAction {
        override fun perform(disposable: CompositeDisposable, dialog: InfoDialogActivity): Boolean {
            return false
        }
        override fun isEnabled(): Boolean {
            return false
        }
    }

    /**
     * Returns without a dialog for a null model, and shows the account dialog instead while the
     * security lock is enabled. The primary action becomes AddonUpdateRunnable, paired with the
     * no-op purchase, only when the add-on is advanced and the upsell dialog is not removed. In
     * every other case the primary action is the caller's refresh runnable, paired with a direct
     * SubscribePurchaseAction.
     */
    fun showSubscribeDialog(model: GeneralAddonModel?, isSubscribed: Boolean, isAdvanced: Boolean, removeUpsellDialog: Boolean, refreshUiAfterSubscription: Runnable?) {
        if (model == null) {
            return
        }
        if (DialogLauncher.isSecurityLockEnabled()) {
            DialogLauncher.showAccountDialog(context)
            return
        }
        // A subscribed add-on means the dialog offers unsubscribe.
        val subscribeAction = if (isSubscribed) SubscribeAction.unsubscribe else SubscribeAction.subscribe
        val actionButtonText: String
        if (isSubscribed) {
            actionButtonText = context.getString(R.string.plus_unsubscribe)
        } else if(removeUpsellDialog){
            actionButtonText = context.getString(R.string.plus_sub_effect_nonprorated_buy_now)
        } else {
            actionButtonText = context.getString(R.string.plus_subscribe)
        }
        val backgroundRes: Int
        val actionButtonTextColorRes: Int
        if (isSubscribed) {
            actionButtonTextColorRes = R.color.red
            backgroundRes = R.drawable.selector_button_red
        } else {
            // Only the unsubscribe case sets text and button resources; other cases pass 0 for
            // both.
            actionButtonTextColorRes = 0
            backgroundRes = 0
        }
        val paymentType: PaymentType? = model.paymentType
        val isAdvancePayment = model.isAdvancedPayment
        val price = model.shortDescription
        val bodyText = java.lang.StringBuilder()
        // The body text is built only when a payment type is known; otherwise it stays empty,
        // which matters only when removeUpsellDialog uses it as the description.
        if (paymentType != null) {
            val resources = com.alsabex.selfcare.AmApplication.appContext.resources;
            // Both disclaimer strings take the price as the first format argument and an empty
            // string as the second.
            val advancePaymentDisclaimer = resources.getString(
                    R.string.plus_sub_effect_remind_user_nonprorated_charge_disclaimer,
                    price,
                    ""
            )
            val disclaimerTextResId: String = advancePaymentDisclaimer
            // Immediate payment type or an advance-payment add-on gets the immediate-charge
            // disclaimer; every other payment type gets the non-prorated one.
            bodyText.append(if (paymentType === PaymentType.immediate || isAdvancePayment) resources.getString(
                    R.string.plus_sub_effect_remind_user_immediate_nonprorated_charge_disclaimer,
                    price,
                    "") else disclaimerTextResId)
        }
        val requestJoinAddonDialog = CommonActionDialog.DialogConfig()
        requestJoinAddonDialog.title = model.title
        requestJoinAddonDialog.buttonText = actionButtonText
        requestJoinAddonDialog.backgroundColor = 1
        requestJoinAddonDialog.subtitle = model.subtitle
        // Advanced add-ons without the upsell confirmation update the add-on before refreshing the UI
        (requestJoinAddonDialog as DialogContent).primaryAction = if (isAdvanced && !removeUpsellDialog) AddonUpdateRunnable(this, model, isSubscribed, refreshUiAfterSubscription) else refreshUiAfterSubscription
        // With removeUpsellDialog the disclaimer replaces the full description; in either case
        // newlines become <br/> tags.
        requestJoinAddonDialog.description = if(removeUpsellDialog) bodyText.toString().replace("\n", "<br/>") else model.fullDescription.replace("\n","<br/>")
        requestJoinAddonDialog.showDisclaimer = true
        requestJoinAddonDialog.footerMessage = model.mFooter
        (requestJoinAddonDialog as DialogContent).secondaryAction = AddonStateRunnable(this, model, isSubscribed)
        requestJoinAddonDialog.primaryAction2 = if (isAdvanced && !removeUpsellDialog) noOpCallback else SubscribePurchaseAction(subscribeAction, model.id)
        requestJoinAddonDialog.buttonBackgroundRes = backgroundRes
        requestJoinAddonDialog.buttonTextColorRes = actionButtonTextColorRes
        // Price text is shown only when subscribing; the unsubscribe dialog shows none.
        requestJoinAddonDialog.priceText = if (!isSubscribed) price else ""
        // The dialog finishes on tap only in the unsubscribe case.
        requestJoinAddonDialog.finishOnTap = isSubscribed
        requestJoinAddonDialog.launch(context)
    }
}
