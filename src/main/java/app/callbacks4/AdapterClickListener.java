package app.callbacks4;

import android.view.View;

import listeners.BillClickListener;

/**
 * Captures the row position at bind time; if the adapter's bill list changes before a click, pos
 * can point at another bill or be out of range.
 */
public final class AdapterClickListener implements android.view.View.OnClickListener {
    public final UpcomingBillsAdapter adapter;
    public final int pos;

    public AdapterClickListener(UpcomingBillsAdapter upcomingBillsAdapter, int position) {
        this.adapter = upcomingBillsAdapter;
        this.pos = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpcomingBillsAdapter adapter = this.adapter;
        int pos = this.pos;
        BillClickListener listener = adapter.clickListener;
        if (listener != null) {
            // Only the bill id is passed; the null argument and mask 2 let the listener's default
            // apply to the second parameter.
            BillClickListener.DefaultImpls.onBillClick$default(listener, adapter.bills.get(pos).getId(), null, 2, null);
        }
    }
}
