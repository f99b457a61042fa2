/*
 * Click handler for one bill history row that posts the row's bill id and time as a pair to the
 * view model's date input.
 */
package app.callbacks4;

import android.view.View;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import kotlin.Pair;

import app.core.Preconditions;

public final class ItemPairListener implements View.OnClickListener {
    public final BillHistoryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        BillHistoryAdapter adapter = this.adapter;
        int position = this.position;
        Preconditions.checkNotNullParameter(adapter, "this$0");
        BillsViewModel viewModel = adapter.getViewModel();
        // The position is fixed when the listener is built, so the list must still hold that index
        // at click time or the lookup fails.
        String billId = adapter.billHistory.get(position).getBillId();
        String date = adapter.billHistory.get(position).getTime();
        viewModel.getDateInput().setValue(new Pair<>(billId, date));
    }

    public ItemPairListener(BillHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
