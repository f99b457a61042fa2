package app.measurement;

import app.purchase.actions.PurchaseAction;
import ui.dialog.InfoDialogActivity;

/**
 * The button step of a dialog that only shows something (a notification): it buys nothing, so the
 * tap closes the dialog and runs its success callback.
 */
public class DialogAction implements PurchaseAction {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        return false;
    }
}
