/*
 * Requests an invoice for a product through the billing API and logs a promo rewards purchase
 * event; like the card-paid boost action, it is enabled by the boost purchase setting.
 */
package app.purchase.actions;

import analytics.AnalyticsTracker;

import com.alsabex.selfcare.AmApplication;

import ui.dialog.InfoDialogActivity;

import app.prefs.UserPreferences;

import app.payment.prefs.SecurityDetails;

public class PromoRewardsPurchaseAction implements PurchaseAction {
    public final String productId;
    public final String promoLabel;

    public PromoRewardsPurchaseAction(String productId, String promoLabel) {
        this.productId = productId;
        this.promoLabel = promoLabel;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().getInvoice(this.productId));
        // Unlike the card-paid boost action, this event is sent on every call with no promo
        // preference check; its label joins the bank name, a dash and the promo label.
        AnalyticsTracker.trackEvent("promoBoostPurchasePayWithRewards", "Boost", "Promo Boost Purchase Pay With Rewards", UserPreferences.getInstance().getBankName() + " - " + this.promoLabel, 0);
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return new SecurityDetails(AmApplication.getAppContext()).boostPurchase.isChecked();
    }
}
