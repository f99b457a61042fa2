/*
 * A Runnable that carries out one of two fragment actions, chosen by kind. Kind 0 smoothly scrolls
 * an international dashboard's cards container to the top of a given view. Any other kind loads a
 * card-update return URL: it rewrites certain hosts, asks the credit card repository to load the
 * URL with retries, and sends the result to a CreditCardUpdateObserver. That observer is held in
 * the fragment's CompositeDisposable.
 */
package app.dashboard.observers;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.CreditCardUpdateObserver;
import com.alsabex.selfcare.ui.fragment.UpdateCreditCardFragment;

import creditcard.CreditCardViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.Objects;

import logging.Logger;

import app.animation.SingleRetryTransformer;

public final class FragmentActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The target and argument are stored untyped, and run casts them according to kind, so a
     * mismatched kind throws ClassCastException.
     */
    public FragmentActionTask(BaseFragment fragment, Object arg, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    IntlDashboardFragment fragment = (IntlDashboardFragment) target;
                    View view = (View) argument;
                    NestedScrollView scrollView = fragment.cardsContainerScrollView;
                    int top = view.getTop();
                    // Scrolls only vertically, with x kept at 0; the third argument is the scroll
                    // duration in milliseconds.
                    scrollView.smoothScrollTo(0, top, 250);
                    return;
                }
            default:
                {
                    UpdateCreditCardFragment fragment = (UpdateCreditCardFragment) target;
                    String returnUrl = (String) argument;
                    Logger.tag(UpdateCreditCardFragment.TAG).debug("loadResult: returnUrl=" + returnUrl);
                    // Once the activity is detached nothing is loaded, so no request starts for a
                    // fragment that cannot show the result.
                    if (!fragment.isActivityDetached()) {
                        // Point the return URL at the backend host that serves the result
                        if (!TextUtils.isEmpty(returnUrl)) {
                            if (returnUrl.contains("staging.provider.example")) {
                                returnUrl = returnUrl.replace("staging.provider.example", "staging-1.provider.example");
                            } else if (returnUrl.contains("www.telco.example")) {
                                returnUrl = returnUrl.replace("www.telco.example", "api.telco.example");
                            }
                        }
                        io.reactivex.disposables.CompositeDisposable disposables = fragment.disposables;
                        CreditCardViewModel viewModel = fragment.viewModel.getValue();
                        // A null view model throws before any request is made.
                        Objects.requireNonNull(viewModel);
                        Single request = viewModel.repository.loadReturnUrl(returnUrl).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        // Results are observed on the main thread, and the chain is wrapped in
                        // SingleRetryTransformer with 3L as its argument.
                        Single retried = new SingleObserveOn<>(request, mainThread).compose(new SingleRetryTransformer(3L));
                        Objects.requireNonNull(retried, "source is null");
                        // The subscribeOn nearer the source already sets the request's thread, so
                        // this one affects only where the upstream subscription begins.
                        Single result = retried.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                        CreditCardUpdateObserver observer = new CreditCardUpdateObserver(fragment);
                        result.subscribe(observer);
                        // The observer is added to the fragment's disposables, so disposing or
                        // clearing them cancels the request.
                        disposables.add(observer);
                    }
                    return;
                }
        }
    }
}
