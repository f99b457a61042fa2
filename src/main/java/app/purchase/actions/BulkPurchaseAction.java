/*
 * Sends its list of document parts to the billing API's contact update call, adds that call to the
 * caller's composite and reports success; it is enabled by the plan update setting.
 */
package app.purchase.actions;

import app.model.DocumentPart;

import com.alsabex.selfcare.AmApplication;

import ui.dialog.InfoDialogActivity;

import java.util.List;

import app.payment.prefs.SecurityDetails;

public class BulkPurchaseAction implements PurchaseAction {
    /**
     * Not final, so it can be replaced after construction; it is passed as-is to the update call.
     */
    public List<DocumentPart> items;

    public BulkPurchaseAction(List<DocumentPart> items) {
        this.items = items;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().updateContacts(this.items));
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return new SecurityDetails(AmApplication.getAppContext()).planUpdate.isChecked();
    }
}
