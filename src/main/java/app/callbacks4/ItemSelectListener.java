/*
 * Click handler for one bill history row that publishes only that row's bill id to the view model.
 */
package app.callbacks4;

import android.view.View;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import app.core.Preconditions;

public final class ItemSelectListener implements View.OnClickListener {
    public final BillHistoryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        BillHistoryAdapter adapter = this.adapter;
        int position = this.position;
        Preconditions.checkNotNullParameter(adapter, "this$0");
        BillsViewModel viewModel = adapter.getViewModel();
        // The index is captured at construction, so the handler reads whatever entry sits there
        // when the click happens.
        String billId = adapter.billHistory.get(position).getBillId();
        viewModel.getBillId().setValue(billId);
    }

    public ItemSelectListener(BillHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
