/*
 * Applies the server's reply to an auto debit update. On a non-negative code it writes the
 * returned enabled state into the item's auto debit block. It then publishes the item with its
 * adapter position as the selected bill, so observers can act on that one row. Otherwise it logs
 * the code and posts a failure pair holding a GeneralServiceException to the result event.
 */
package app.callbacks4;

import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.ui.bills.BillsViewModel;

import kotlin.Pair;

import billing.AutoDebitResponse;
import app.bills2.BillsPaymentItem;
import app.core.Preconditions;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class AutoDebitUpdateConsumer implements Consumer {
    public final BillsPaymentItem billsPaymentItem;
    public final BillsViewModel viewModel;
    public final int position;

    public AutoDebitUpdateConsumer(BillsPaymentItem billsPaymentItem, BillsViewModel viewModel, int position) {
        this.billsPaymentItem = billsPaymentItem;
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        BillsPaymentItem billsPaymentItem = this.billsPaymentItem;
        BillsViewModel billsViewModel = this.viewModel;
        int position = this.position;
        AutoDebitResponse autoDebitResponse = (AutoDebitResponse)object;
        Preconditions.checkNotNullParameter(billsPaymentItem, "$billsPaymentItem");
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        // A negative code means the update failed
        if (autoDebitResponse.getCode() > -1) {
            BillsTimelineResponse.AutoDebit autoDebit = billsPaymentItem.getPaymentType().getAutoDebit();
            // The item must still carry an auto debit block here; a null one fails this check
            // before any state is changed.
            Preconditions.checkNotNull(autoDebit);
            autoDebit.setEnabled(autoDebitResponse.getEnabledState());
            billsViewModel.getSelectedBill().setValue(new Pair<>(billsPaymentItem, position));
        } else {
            String message = "Error on update AutoDebit " + autoDebitResponse.getCode();
            Object[] args = new Object[0];
            Timber.e(message, args);
            // The TRUE first element matches the flag that ErrorStateConsumer and
            // PriceResultConsumer post together with a throwable.
            billsViewModel.getResultEvent().setValue(new Pair<>(Boolean.TRUE, new GeneralServiceException(autoDebitResponse.getCode(), null, null, "Error on update AutoDebit", null, null)));
        }
    }
}
