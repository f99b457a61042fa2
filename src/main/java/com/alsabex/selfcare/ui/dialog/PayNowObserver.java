/*
 * Handles the outcome of one bill payment started by BillItemClickListener. Every outcome removes
 * the touch blocker so the list is usable again, refreshes the adapter and shows a dialog. A
 * response with a code counts as completed and sets paymentDone; unless the code is -1, the bill
 * whose id equals cardSuffix is marked paid. A response without a code shows its error title and
 * message, each falling back to a string resource.
 */
package com.alsabex.selfcare.ui.dialog;

import app.animation.DialogHelper;
import io.reactivex.SingleObserver;
import billing.BillPaymentResponse;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.selfcare.id.R;

public class PayNowObserver implements SingleObserver {

    public final PayOutstandingBillsDialog dialog;

    public PayNowObserver(PayOutstandingBillsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Kept in the dialog's pendingDisposables so the payment request can be cancelled along
        // with the dialog's other pending work.
        dialog.pendingDisposables.add(d);
    }

    @Override
    public void onSuccess(Object o) {
        BillPaymentResponse response = (BillPaymentResponse) o;
        // Done before any branch, so the list unlocks whatever the response says.
        dialog.billsList.removeOnItemTouchListener(dialog.touchBlocker);

        if(response.getCode() != null) {
            dialog.paymentDone = true;

            String title = response.getTitle() != null ? response.getTitle() : dialog.getString(R.string.pay_now_confirmation_title);
            String message = response.getMessage() != null ? response.getMessage() :
                    dialog.getString(R.string.pay_now_success_message);

            DialogHelper.buildDialog(dialog, title, message).show();

            // Since success - update the bill history entry and adapter
            if(response.getCode() != -1) {
                for (BillHistoryModel bill : dialog.bills) {
                    if (dialog.cardSuffix.equals(bill.getId())) {
                        bill.setPaid(true);
                        break;
                    }
                }
                dialog.adapter.bills = dialog.bills;
                dialog.adapter.notifyDataSetChanged();
            } else {

                dialog.adapter.notifyDataSetChanged();
            }
        } else {
            dialog.adapter.notifyDataSetChanged();

            // With no error body, a generic unknown-error dialog is shown; otherwise the title and
            // message fall back to string resources independently.
            if(response.getError() == null) {
                DialogHelper.buildErrorDialog(dialog, dialog.getString(R.string.dialog_error_message_unknown)).show();
            } else {
                String title = response.getError().getTitle() != null ? response.getError().getTitle() : dialog.getString(R.string.pay_now_confirmation_title);
                String message = response.getError().getMessage() != null ? response.getError().getMessage() : dialog.getString(R.string.dialog_error_message_unknown);
                DialogHelper.buildDialog(dialog, title, message).show();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed request leaves paymentDone unchanged but still shows the error and unlocks the
        // list.
        PayOutstandingBillsDialog.showError(dialog, e);
        dialog.adapter.notifyDataSetChanged();

        dialog.billsList.removeOnItemTouchListener(dialog.touchBlocker);
    }
}
