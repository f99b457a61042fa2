/*
 * Starts a boost payment through the billing API, records it with the add-on tracker and, when
 * promo purchases are allowed, logs an analytics event as well. The payment call is added to the
 * caller's composite, so it is disposed together with that composite. Whether the action may run
 * is read from the boost purchase setting in security details.
 */
package app.purchase.actions;

import analytics.AnalyticsTracker;

import com.alsabex.api.model.account.PaymentType;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;

import ui.dialog.InfoDialogActivity;

import app.prefs.UserPreferences;

import app.payment.prefs.SecurityDetails;

import app.shop2.AddonTracker;
import app.shop2.AddonTrackerImpl;

public class BoostPurchaseAction implements PurchaseAction {
    public final boolean autoRenew;
    public final String primaryId;
    public final String promoLabel;
    public final AddonTracker tracker = new AddonTrackerImpl();
    public final PaymentType paymentType;
    public final String secondaryId;

    public BoostPurchaseAction(String primaryId, String secondaryId, PaymentType paymentType, boolean autoRenew, String promoLabel) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.paymentType = paymentType;
        this.autoRenew = autoRenew;
        this.promoLabel = promoLabel;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        // Tracking happens before the payment is started, with null as the third value.
        this.tracker.trackBuyBoost(this.primaryId, ViewIdentifierType.boost.name(), null);
        String primaryId = this.primaryId;
        String secondaryId = this.secondaryId;
        PaymentType paymentType = this.paymentType;
        disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().makePayment(primaryId, secondaryId, paymentType, this.autoRenew));
        // The flag defaults to false when it was never stored, so no promo event is sent in that
        // case; the event label is the bank name, a dash and the promo label.
        if (UserPreferences.getInstance().getPreferences().getBoolean("promo_purchase_allowed", false)) {
            AnalyticsTracker.trackEvent("promoBoostPurchasePayWithCard", "Boost", "Promo Boost Purchase Pay With Card", UserPreferences.getInstance().getBankName() + " - " + this.promoLabel, 0);
        }
        // Always returns true once the payment call is queued, whatever its later outcome.
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return new SecurityDetails(AmApplication.getAppContext()).boostPurchase.isChecked();
    }
}
