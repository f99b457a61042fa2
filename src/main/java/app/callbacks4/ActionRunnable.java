/*
 * Runs one of four UI actions chosen by the type given at construction, casting the stored target
 * to the class that branch expects. Type 0 starts a bill payment request through the bills view
 * model and ties its subscription to the model's disposables. Type 1 dismisses a dialog, and type
 * 2 leaves a submit screen by pressing back. Every other type reloads the dashboard's user info
 * and shows a loading dialog. A target of the wrong class for its type fails with a
 * ClassCastException when run.
 */
package app.callbacks4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import billing.BillPaymentRequest;

import callbacks.ViewModelConsumer;
import callbacks.ViewModelListener;

import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.fragment.SubmitFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;

import app.animation.DialogHelper;
import app.animation.SingleRetryTransformer;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;


public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run; every value other than 0, 1 and 2 falls to the dashboard branch.
     */
    public final int type;
    /**
     * Held untyped and cast inside each branch, so whoever creates this must pair each type with a
     * target of the matching class.
     */
    public final Object target;

    public ActionRunnable(Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    IntlBillFragment fragment = (IntlBillFragment) target;
                    BillsViewModel model = fragment.getViewModel();
                    CompositeDisposable disposables = model.getDisposables();
                    // The payment call is made on the io scheduler, and its result is moved to the
                    // main thread below before any callback runs.
                    Single request = model.getBillsRepository().getBillsApi()
                            .setBillPayment(new BillPaymentRequest(Boolean.TRUE, null, null, null)).subscribeOn(Schedulers.io());
                    Scheduler mainThread = AndroidSchedulers.mainThread();
                    Single retried = new SingleObserveOn<>(request, mainThread).compose(new SingleRetryTransformer(0L));
                    Objects.requireNonNull(retried, "source is null");
                    // The operators are wrapped inside out, so at run time doOnSuccess sits
                    // outermost. On success its consumer runs before the doFinally action, and on
                    // error the error listener runs before that action.
                    SingleFlatMap flatMapped = new SingleFlatMap<>(retried, new DelegatingFunction(model, 0));
                    io.reactivex.internal.operators.single.SingleDoOnSubscribe withFirstCallback = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(flatMapped, new ViewModelConsumer(model, 3));
                    io.reactivex.internal.operators.single.SingleDoOnError withSecondCallback = new io.reactivex.internal.operators.single.SingleDoOnError<>(withFirstCallback, new ViewModelListener(model, 2));
                    SingleDoFinally withFinally = new SingleDoFinally<>(withSecondCallback, new DelegatingAction(model, 0));
                    // Adding the subscription to the model's composite lets clearing or disposing
                    // that composite cancel the request.
                    io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                            new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(withFinally, new DelegatingConsumer(model, 1)).subscribe());
                    break;
                }
            case 1:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;
            case 2:
                {
                    Fragment fragment = (SubmitFragment) target;
                    FragmentActivity activity = fragment.getActivity();
                    // Skipped when the fragment is detached or its activity is finishing, since
                    // there is then no screen to leave.
                    if (activity != null && !activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                    break;
                }
            default:
                {
                    DashboardFragment fragment = (DashboardFragment) target;
                    // The profile is reloaded by the dashboard view model (its disposables hold the
                    // request); the loading dialog is shown only while the activity is still alive.
                    fragment.getViewModel().loadUserInfo();
                    if (!fragment.requireActivity().isFinishing()) {
                        fragment.setLoadingDialog(DialogHelper.createLoadingDialog(fragment.getActivity()));
                        fragment.getLoadingDialog().show();
                    }
                    break;
                }
        }

    }
}
