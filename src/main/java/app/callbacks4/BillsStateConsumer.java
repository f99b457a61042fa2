/*
 * Consumer for the bills view model with two handlers chosen by type. Type 0 receives an
 * ApiService value, does not read it, and sets the span count to 8. Any other type takes a
 * BillResendResponse and publishes its code to the error resource.
 */
package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import api.ApiService;
import app.bills2.BillResendResponse;
import app.core.Preconditions;
import io.reactivex.functions.Consumer;

public final class BillsStateConsumer implements Consumer {
    public final int type;
    public final BillsViewModel viewModel;

    public BillsStateConsumer(BillsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0: {
                BillsViewModel billsViewModel = this.viewModel;
                ApiService apiService = (ApiService)object;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                billsViewModel.getSpanCount().setValue(8);
                return;
            }
        }
        BillsViewModel billsViewModel = this.viewModel;
        BillResendResponse billResendResponse = (BillResendResponse)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        // The code is passed on unchanged, whatever its value, with no success check.
        billsViewModel.getErrorRes().setValue(billResendResponse.getCode());
    }
}
