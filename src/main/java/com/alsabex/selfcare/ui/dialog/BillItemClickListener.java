/*
 * Handles a tap on one outstanding-bill row. It locks the bills list, records the bill's id on the
 * dialog and starts a payment request whose result goes to PayNowObserver. While the request runs,
 * the row stays greyed out and disabled.
 */
package com.alsabex.selfcare.ui.dialog;

import android.view.View;

import java.math.BigDecimal;

import com.alsabex.api.model.account.BillHistoryModel;

import billing.BillListener;

public class BillItemClickListener implements View.OnClickListener {

    public final PayOutstandingBillsDialog.BillsAdapter adapter;
    public final PayOutstandingBillsDialog.BillViewHolder holder;

    public BillItemClickListener(PayOutstandingBillsDialog.BillsAdapter adapter, PayOutstandingBillsDialog.BillViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View itemView) {
        BillListener listener = adapter.listener;
        BillHistoryModel bill = (BillHistoryModel)itemView.getTag();
        // The adapter's listener must be the dialog itself, or this cast throws.
        PayOutstandingBillsDialog dialog = (PayOutstandingBillsDialog)listener;
        // Block touches on the bills list until the payment result arrives
        dialog.billsList.addOnItemTouchListener(dialog.touchBlocker);
        // PayNowObserver later matches this id against the dialog's bills to decide which bill to
        // mark paid.
        dialog.cardSuffix = bill.getId();
        String billId = bill.getId();
        double amount = bill.getPrice().getValue();
        // toPlainString avoids the exponent form a double's own toString gives, e.g. 1.0E7 is sent
        // as 10000000 and 12.5 as 12.5.
        dialog.apiLazy.getValue().requestPayment(BigDecimal.valueOf(amount).toPlainString(), billId).subscribe(new PayNowObserver(dialog));
        holder.progressBar.setVisibility(View.VISIBLE);
        itemView.setEnabled(false);
        itemView.animate().setDuration(10).alpha(0.4f);
    }
}
