/*
 * Consumer for the bills view model whose type picks one of two handlers. Type 0 takes an Action,
 * shows it through popupAction, reloads the bills and sets the span count to 8. Any other type
 * takes a Unit, ignores it and only sets the span count to 8.
 */
package app.callbacks4;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.ui.bills.BillsViewModel;

import kotlin.Unit;
import app.core.Preconditions;
import io.reactivex.functions.Consumer;

public final class ActionResultConsumer implements Consumer {
    public final int type;
    public final BillsViewModel viewModel;

    public ActionResultConsumer(BillsViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object object) {
        int type = this.type;
        // 8 is the value Android uses for View.GONE, and both branches write this same boxed
        // value.
        Integer gone = 8;
        switch (type) {
            case 0: {
                BillsViewModel billsViewModel = this.viewModel;
                Action action = (Action)object;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                billsViewModel.popupAction.setValue(action);
                billsViewModel.refreshBills();
                billsViewModel.getSpanCount().setValue(gone);
                return;
            }
        }
        BillsViewModel billsViewModel = this.viewModel;
        Unit unitValue = (Unit)object;
        Preconditions.checkNotNullParameter(billsViewModel, "this$0");
        billsViewModel.getSpanCount().setValue(gone);
    }
}
