/*
 * Consumer for the bills view model, chosen by type. Type 0 handles a stream error: it posts the
 * error as a TRUE-flagged pair to the result event and sets the span count to 8. Any other type
 * handles a new subscription by setting the span count to 0.
 */
package app.callbacks4;

import com.alsabex.selfcare.ui.bills.BillsViewModel;

import app.core.Preconditions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Pair;

public final class ErrorStateConsumer implements Consumer {
    public final int type;
    public final BillsViewModel viewModel;

    public ErrorStateConsumer(BillsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0: {
                BillsViewModel billsViewModel = this.viewModel;
                Throwable throwable = (Throwable)object;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                billsViewModel.getResultEvent().setValue(new Pair<>(Boolean.TRUE, throwable));
                billsViewModel.getSpanCount().setValue(8);
                return;
            }
        }
        BillsViewModel billsViewModel = this.viewModel;
        Disposable disposable = (Disposable)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        // 0 is the value of View.VISIBLE, the counterpart to the 8 that the error branch sets.
        billsViewModel.getSpanCount().setValue(0);
    }
}
