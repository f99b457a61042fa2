/*
 * Click handler for a bill item that flips the item's auto debit setting on the server. It reads
 * the current state from the item's payment type and sends the opposite value through the bills
 * API, wrapped by Retries.withRetry with a count of 2. The subscription is added to the view
 * model's disposables, so its lifetime follows the view model's. Subscribe, success and error
 * events go to view model callbacks, and AutoDebitUpdateConsumer gets the item and its position to
 * apply the server's answer.
 */
package app.callbacks4;

import android.view.View;

import com.alsabex.selfcare.network.bills.data.BillsTimelineResponse;
import com.alsabex.selfcare.ui.bills.BillsViewModel;

import java.util.Objects;

import billing.AutoDebitRequest;
import app.bills2.BillsPaymentItem;
import app.bills2.BillsRepository;
import app.core.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import app.callbacks6.ResultHandler;
import app.mapping2.SwitchingCallback;
import app.notifications.ui.CallbackDispatcher;
import retry.Retries;

public final class AutoDebitToggleListener implements View.OnClickListener {
    public final BillsAdapter fragment;
    public final BillsPaymentItem data;
    public final int position;

    @Override
    public final void onClick(View view) {
        BillsAdapter fragment = this.fragment;
        BillsPaymentItem data = this.data;
        int position = this.position;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(data, "$data");
        BillsViewModel viewModel = fragment.viewModel;
        // The adapter must already hold a view model when the click arrives; a null one throws a
        // NullPointerException here, before any request is built.
        Objects.requireNonNull(viewModel);
        CompositeDisposable disposables = viewModel.getDisposables();
        BillsRepository billsRepository = viewModel.getBillsRepository();
        BillsTimelineResponse.AutoDebit autoDebit = data.getPaymentType().getAutoDebit();
        Boolean enabled;
        boolean booleanValue;
        // A missing auto debit block and a null enabled flag both count as off. In either case the
        // request asks to enable auto debit.
        if (autoDebit != null && (enabled = autoDebit.getEnabled()) != null) {
            booleanValue = enabled;
        } else {
            booleanValue = false;
        }
        // Request the opposite of the current auto debit state
        Boolean newEnabled = !booleanValue;
        AutoDebitRequest request = new AutoDebitRequest(newEnabled);
        Objects.requireNonNull(billsRepository);
        // In RxJava the second subscribe argument is the error handler, so a failure after the
        // retries reaches SwitchingCallback type 6 and is not thrown.
        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                Retries.withRetry(2L, billsRepository.getBillsApi().updateAutoDebit(request))
                        .doOnSubscribe(new CallbackDispatcher(viewModel, 4))
                        .doOnSuccess(new ResultHandler(viewModel, 5))
                        .subscribe(new AutoDebitUpdateConsumer(data, viewModel, position), new SwitchingCallback(viewModel, 6)));
    }

    public AutoDebitToggleListener(BillsAdapter fragment, BillsPaymentItem data, int position) {
        this.fragment = fragment;
        this.data = data;
        this.position = position;
    }
}
