/*
 * Receives the result of loading outstanding bills for PayOutstandingBillsDialog. On success it
 * hides the spinner and stores the list both on the dialog, where PayNowObserver later searches
 * it, and on the adapter before refreshing. On error it hides the spinner and shows the error.
 */
package com.alsabex.selfcare.ui.dialog;

import android.view.View;

import io.reactivex.SingleObserver;

import java.util.List;

public class OutstandingBillsObserver implements SingleObserver {

    public final PayOutstandingBillsDialog dialog;

    public OutstandingBillsObserver(PayOutstandingBillsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onSuccess(Object o) {
        // The emitted value must be a List of BillHistoryModel, since PayNowObserver iterates
        // dialog.bills as such.
        List bills = (List) o;
        dialog.progressView.setVisibility(View.GONE);
        dialog.bills = bills;
        dialog.adapter.bills = bills;
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        dialog.progressView.setVisibility(View.GONE);
        PayOutstandingBillsDialog.showError(dialog, e);
    }
}
