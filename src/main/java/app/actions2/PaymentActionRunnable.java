/*
 * Runs one of two actions that take a string, chosen by kind. Kind 0 passes the string to a Room
 * query callback as the statement text. Any other kind sends a bill payment for that amount from
 * an international dashboard fragment. The payment shows a progress dialog while it runs and
 * dismisses it afterwards. It then hands the result to success or error consumers on the main
 * thread and registers the subscription with the fragment's disposables.
 */
package app.actions2;

import android.app.ProgressDialog;

import app.animation.DialogHelper;
import app.core.Preconditions;
import app.dashboard.observers.DismissProgressRunnable;
import app.dashboard.observers.FragmentResultConsumer;
import app.dashboard.observers.ShowProgressConsumer;
import app.mapping2.ResultConsumer;

import io.reactivex.Single;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;

import billing.BillPaymentRequest;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.Collections;

public final class PaymentActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Holds the statement text for kind 0 and the payment amount for the other branch.
     */
    public final String amount;

    public PaymentActionRunnable(Object obj, String amount, int kind) {
        this.kind = kind;
        this.target = obj;
        this.amount = amount;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((androidx.room.RoomDatabase.QueryCallback) this.target).onQuery(this.amount, Collections.emptyList());
                return;
            default:
                IntlDashboardFragment intlDashboardFragment = (IntlDashboardFragment) this.target;
                String amount = this.amount;
                int defaultIndex = IntlDashboardFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(intlDashboardFragment, "this$0");
                Preconditions.checkNotNullParameter(amount, "$amount");
                // When the activity is not alive, nothing is built or sent, and no dialog is
                // created for a missing activity.
                if (intlDashboardFragment.isActivityAlive()) {
                    ProgressDialog createSendingProgressDialog = DialogHelper.createSendingProgressDialog(intlDashboardFragment.getActivity());
                    CompositeDisposable disposables = intlDashboardFragment.disposables;
                    // The request is built with TRUE, the amount, the current time in milliseconds
                    // and null, and subscribeOn moves the subscription to the io scheduler.
                    Single request = intlDashboardFragment.getBillingManager().setBillPayment(new BillPaymentRequest(Boolean.TRUE, amount, System.currentTimeMillis(), null)).subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // From here on results are delivered on the main thread, where the dialog and
                    // fragment consumers run.
                    SingleObserveOn observeOn = new SingleObserveOn<>(request, mainScheduler);
                    ShowProgressConsumer showProgress = new ShowProgressConsumer(intlDashboardFragment, createSendingProgressDialog);
                    // The progress consumer wraps observeOn, so it runs when subscribe() is called
                    // below, on the thread running this runnable, before the request moves to io.
                    SingleDoOnSubscribe withProgress = new SingleDoOnSubscribe<>(observeOn, showProgress);
                    DismissProgressRunnable dismissProgress = new DismissProgressRunnable(intlDashboardFragment, createSendingProgressDialog);
                    // doFinally runs the dismiss action once, after success, error or disposal, so
                    // the dialog closes in every outcome.
                    Single withDismiss = new SingleDoFinally<>(withProgress, dismissProgress);
                    FragmentResultConsumer onSuccess = new FragmentResultConsumer(intlDashboardFragment, 0);
                    ResultConsumer onError = new ResultConsumer(intlDashboardFragment, 1);
                    // Consumer 0 handles success and consumer 1 handles errors; the observer
                    // itself is the Disposable that gets registered.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    withDismiss.subscribe(observer);
                    // Adding the observer to the fragment's CompositeDisposable lets disposing
                    // that container cancel an unfinished payment, which also fires the dismiss
                    // action.
                    io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables, observer);
                }
                return;
        }
    }
}
