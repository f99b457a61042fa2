/*
 * Handles taps on the dialog's tertiary-action button: when the config has a tertiary action, it
 * is performed with the dialog's disposables and the dialog itself.
 */
package com.alsabex.selfcare.ui.dialog.action;

import android.view.View;

import app.purchase.actions.CreditCardUpdateAction;
import app.purchase.actions.PurchaseAction;

public class ActionButtonClickListener implements View.OnClickListener {

    public final CommonActionDialog dialog;

    public ActionButtonClickListener(final CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {

        if (dialog.config.tertiaryAction != null) {
            PurchaseAction action = dialog.config.tertiaryAction;
            if (action instanceof CreditCardUpdateAction) {
                CreditCardUpdateAction creditCardUpdateAction = (CreditCardUpdateAction) action;
                // A card-update action gets the dialog as context and its card-update listener as
                // callback on each tap, before perform runs.
                creditCardUpdateAction.context = dialog;
                creditCardUpdateAction.callback = dialog.cardUpdateListener;
            }
            action.perform(dialog.disposables, dialog);
        }
    }
}
