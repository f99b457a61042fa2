package app.purchase.actions;

import ui.dialog.InfoDialogActivity;

/**
 * One purchase step: isEnabled gates it, and perform reports through its return value whether the
 * flow finished.
 */
public interface PurchaseAction {
    boolean isEnabled();

    boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity);
}
