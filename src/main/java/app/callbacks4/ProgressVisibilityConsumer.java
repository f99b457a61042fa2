/*
 * Consumer for the bills view model, chosen by type. Type 0 receives the subscription and sets the
 * span count to 0. Any other type receives a BillResendResponse and sets the span count to 8
 * without reading the response.
 */
package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import app.bills2.BillResendResponse;
import app.core.Preconditions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

// Shows the progress view on subscribe and hides it on a result
public final class ProgressVisibilityConsumer implements Consumer {
    public final int type;
    public final BillsViewModel viewModel;

    public ProgressVisibilityConsumer(BillsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0: {
                BillsViewModel billsViewModel = this.viewModel;
                Disposable disposable = (Disposable)object;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // 0 and 8 match View.VISIBLE and View.GONE.
                billsViewModel.getSpanCount().setValue(0);
                return;
            }
        }
        BillsViewModel billsViewModel = this.viewModel;
        BillResendResponse billResendResponse = (BillResendResponse)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        // Any response, whatever its code, sets 8.
        billsViewModel.getSpanCount().setValue(8);
    }
}
