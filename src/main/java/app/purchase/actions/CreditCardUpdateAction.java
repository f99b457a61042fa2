/*
 * Opens the credit card update screen after placing a new dialog holder that carries this action's
 * callback in a static slot; it is enabled by the credit card setting in security details.
 */
package app.purchase.actions;

import android.content.Context;
import android.content.Intent;

import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.ui.activity.CreditCardUpdateActivity;

import ui.dialog.InfoDialogActivity;

import app.payment.prefs.SecurityDetails;

public class CreditCardUpdateAction implements PurchaseAction {
    public CreditCardUpdateActivity.DialogCallback callback;
    public Context context;

    /**
     * Both arguments are ignored, so callback and context stay null until assigned from outside,
     * and context must be set before perform runs.
     */
    public CreditCardUpdateAction(String label, double amount) {
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        CreditCardUpdateActivity.DialogHolder dialogHolder = new CreditCardUpdateActivity.DialogHolder();
        dialogHolder.callback = this.callback;
        Context context = this.context;
        // The holder is handed to the activity through a static field.
        CreditCardUpdateActivity.DialogHolder.instance = dialogHolder;
        // Returns true right after launching; the screen's result is not awaited here.
        context.startActivity(new Intent(context, CreditCardUpdateActivity.class));
        return true;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return new SecurityDetails(AmApplication.getAppContext()).creditCard.isChecked();
    }
}
