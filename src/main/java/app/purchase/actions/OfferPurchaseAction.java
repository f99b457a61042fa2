/*
 * Passes its offer id to the billing API's cancel subscription call, adds that call to the
 * caller's composite and reports success; isEnabled always returns false without consulting any
 * setting.
 */
package app.purchase.actions;

import com.alsabex.selfcare.AmApplication;

import ui.dialog.InfoDialogActivity;

public class OfferPurchaseAction implements PurchaseAction {
    public final String offerId;

    public OfferPurchaseAction(String offerId) {
        this.offerId = offerId;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().cancelSubscription(this.offerId));
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return false;
    }
}
