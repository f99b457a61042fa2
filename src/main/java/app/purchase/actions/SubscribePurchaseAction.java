/*
 * Changes a subscription for a number through the billing API using the given subscribe action,
 * after tracking the purchase as an add-on; it is enabled by the plan update setting.
 */
package app.purchase.actions;

import com.alsabex.api.model.account.SubscribeAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;

import ui.dialog.InfoDialogActivity;

import app.payment.prefs.SecurityDetails;

import app.shop2.AddonTracker;
import app.shop2.AddonTrackerImpl;

public class SubscribePurchaseAction implements PurchaseAction {
    public final AddonTracker tracker = new AddonTrackerImpl();
    public final SubscribeAction subscribeAction;
    public final String msisdn;

    public SubscribePurchaseAction(SubscribeAction subscribeAction, String msisdn) {
        this.subscribeAction = subscribeAction;
        this.msisdn = msisdn;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        AddonTracker addonTracker = this.tracker;
        String msisdn = this.msisdn;
        // The third value is the text true when the action's string form is exactly subscribe, and
        // false for any other action name.
        addonTracker.trackBuyBoost(msisdn, ViewIdentifierType.addon.name(), String.valueOf("subscribe".equals(this.subscribeAction.toString())));
        // The same number used for tracking is passed to the change call, whose disposable joins
        // the caller's composite.
        disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().changeSubscription(this.subscribeAction, msisdn));
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return new SecurityDetails(AmApplication.getAppContext()).planUpdate.isChecked();
    }
}
