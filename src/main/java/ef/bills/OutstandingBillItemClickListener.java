/*
 * Item click handler for the outstanding bill list. It records the tapped bill in the fragment's
 * BillHistoryViewModel and works out how much of that bill is still unpaid. When anything remains,
 * it posts that amount as formatted text to the view model's messageLiveData.
 */
package ef.bills;

import android.view.View;
import android.widget.AdapterView;

import app.animation.UsageFormatter;
import app.core.Preconditions;

import com.alsabex.api.model.account.BillHistoryModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;

import java.util.List;
import java.util.Objects;

public final class OutstandingBillItemClickListener implements AdapterView.OnItemClickListener {
    public final OutstandingBillDialogFragment fragment;
    public final List list;

    public OutstandingBillItemClickListener(OutstandingBillDialogFragment outstandingBillDialogFragment, List list) {
        this.fragment = outstandingBillDialogFragment;
        this.list = list;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        OutstandingBillDialogFragment outstandingBillDialogFragment = this.fragment;
        List list = this.list;
        int defaultValue = OutstandingBillDialogFragment.CLASS_INIT;
        Preconditions.checkNotNullParameter(outstandingBillDialogFragment, "this$0");
        Preconditions.checkNotNullParameter(list, "$list");
        BillHistoryViewModel viewModel = outstandingBillDialogFragment.getViewModel();
        // The list must be the same one the AdapterView shows, so that position picks the tapped
        // bill.
        BillHistoryModel item = (BillHistoryModel) list.get(position);
        Objects.requireNonNull(viewModel);
        Preconditions.checkNotNullParameter(item, "item");
        viewModel.selectedBillLiveData.setValue(item);
        PriceModel paidPrice = item.getPaid();
        PriceModel totalPrice = item.getPrice();
        // The unpaid amount is total minus paid, both read through getAmount; for example, a price
        // of 120.0 with 45.5 paid gives 74.5.
        double amount = viewModel.getAmount(totalPrice) - viewModel.getAmount(paidPrice);
        // Prefix and postfix come from the paid price, falling back to "$" and "SGD" when it is
        // null; the discount comes from the total price, or 0.0 when that is null.
        PriceModel unpaidPrice = new PriceModel(paidPrice != null ? paidPrice.getPrefix() : "$", amount, paidPrice != null ? paidPrice.getPostfix() : "SGD", totalPrice != null ? totalPrice.getDiscount() : 0.0d);
        // A fully paid or overpaid bill gives zero or less, so no message is posted, though the
        // bill is still selected.
        if (amount > 0.0d) {
            String price = UsageFormatter.getPrice(unpaidPrice, true);
            Preconditions.checkNotNullMessage(price, "getPrice(unpaidPrice, true)");
            viewModel.messageLiveData.postValue(price);
        }
    }
}
