/*
 * Consumer for the bills view model, chosen by type. Type 0 takes an ApiService result, formats
 * the basic bill price and posts it as the toast message. Any other type handles a stream error:
 * it sets the span count to 8 and posts the throwable as a TRUE-flagged pair to the result event.
 */
package app.callbacks4;

import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.ui.bills.BillsViewModel;

import account.ApiService;
import app.core.Preconditions;
import app.animation.UsageFormatter;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class PriceResultConsumer implements Consumer {
    public final int type;
    public final BillsViewModel viewModel;

    public PriceResultConsumer(BillsViewModel viewModel, int type) {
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
                // A null result leaves the toast message unchanged.
                if (apiService != null) {
                    PriceModel priceModel = apiService.getBillsInfo().getBasicBill().getPrice();
                    billsViewModel.getToastMessage().setValue(UsageFormatter.formatPriceValue(priceModel, true, 2));
                }
                return;
            }
        }
        BillsViewModel billsViewModel = this.viewModel;
        Throwable throwable = (Throwable)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        // This branch sets the span count before the result event, the reverse of the order in
        // ErrorStateConsumer.
        billsViewModel.getSpanCount().setValue(8);
        billsViewModel.getResultEvent().setValue(new Pair<>(Boolean.TRUE, throwable));
    }
}
