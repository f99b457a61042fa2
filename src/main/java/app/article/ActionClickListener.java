package app.article;

import addons.AddonRepository;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import api.AddonApi;

import app.animation.AppUtils;
import app.animation.ViewUtils;

import callbacks.Callback;

import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.ui.activity.SimcardStatusActivity;
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowView;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import com.alsabex.selfcare.ui.signature.SignatureActivity;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereUnlockCardSuccessFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereCardConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SphereSuccessActivationFragment;

import common.NavigationFragment;

import disposal.DisposableBag;

import functions.CompletionAction;

import handlers.ErrorHandlers;
import handlers.ResultHandlers;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeDoFinally;

import java.util.Date;
import java.util.Objects;

import app.util.ActivityUtils;

import maybe.FilteredMaybe;

import navigation.Navigator;

import operators.ResponseMapper;
import operators.ResultMapper;

import app.orderhistory.OrderHistory;

import purchase.FinallyActions;
import purchase.ResultFilter;

import results.SuccessHandlers;

import rx.MaybeTask;
import rx.SingleTask;

import screens.DeeplinkScreen;

import support.SupportLauncher;

/**
 * One click listener shared by many screens: action picks the branch and fixes the runtime type
 * target must have, so a mismatched pair fails with ClassCastException only when clicked, not when
 * constructed.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;

    public final int action;

    public ActionClickListener(Object t, int action) {
        this.action = action;
        this.target = t;
    }

    @Override
    public final void onClick(View v) {
        // Any action value outside 0 to 11 falls to the default branch, which casts target to
        // SphereSuccessActivationFragment.
        switch (action) {
            case 0: {
                NCLEventArticleFragment this_ = (NCLEventArticleFragment) target;
                // Skips the back press when the host activity is reported unavailable, so a click
                // arriving during teardown does nothing.
                if (!ActivityUtils.isUnavailable(this_.getActivity())) {
                    FragmentActivity activity = this_.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }

            case 1: {
                final Callback callback = (Callback) target;
                // A null callback is allowed and makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }

            case 2: {
                SimcardStatusActivity this_ = (SimcardStatusActivity) target;

                // Opening support from a destroyed activity is skipped; the click is then silently
                // dropped.
                if (!this_.isDestroyed()) {
                    SupportLauncher.open(this_, "", "206510968");
                }
                return;
            }

            case 3: {
                DeeplinkScreen this_ = (DeeplinkScreen) target;

                DeeplinkManager.DeeplinkContainer container = this_.mDeeplinkContainer;
                container.showScreen(2038, false);
                return;
            }

            case 4: {
                PayNowView this_ = (PayNowView) target;
                PayNowView.onViewClick(this_, v);
                return;
            }

            case 5: {
                DiscountAddonDialogFragment this_ = (DiscountAddonDialogFragment) target;

                DiscountAddonViewModel model = this_.getViewModel();
                DisposableBag disposables = model.getDisposables();
                AddonRepository repository = model.repository;
                DiscountAddon addon = model.selectedAddon.getValue();
                String addonId = addon != null ? addon.getId() : null;
                String addonAction = PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.getValue();
                String purchaseSource = model.purchaseSource;
                AddonApi api = repository.api;
                // Throws NullPointerException when no addon is selected, before any request is
                // built.
                Objects.requireNonNull(addonId);

                // mask 8 leaves the fourth argument at its default value
                SingleTask request = AddonApi.DefaultImpls.purchaseAddon$default(api, addonId, addonAction,
                        purchaseSource, null, 8, null);

                ResponseMapper responseMapper = ResponseMapper.INSTANCE;
                // The response is mapped twice in sequence: first into a result, then checked;
                // swapping the two mappers changes what the filter below sees.
                io.reactivex.internal.operators.single.a_2 mapped =
                        new io.reactivex.internal.operators.single.a_2<>(request, responseMapper);
                Objects.requireNonNull(mapped, "source is null");

                ResultMapper resultMapper = ResultMapper.INSTANCE;
                io.reactivex.internal.operators.single.a_2 checked =
                        new io.reactivex.internal.operators.single.a_2<>(mapped, resultMapper);

                ResultFilter resultFilter = ResultFilter.INSTANCE;
                // The filter can turn the single into an empty maybe, in which case neither
                // success nor error handler runs, only the completion action.
                MaybeTask result = new FilteredMaybe<>(checked, resultFilter).transform(new ResultHandlers(model, 2));
                FinallyActions finallyAction = new FinallyActions(model, 0);
                // The finally action runs after success, error or empty completion alike, so
                // per-request state is reset whatever the outcome.
                MaybeTask withFinally = new MaybeDoFinally<>(result, finallyAction);

                SuccessHandlers onSuccess = new SuccessHandlers(model, 6);
                ErrorHandlers onError = new ErrorHandlers(model, 5);
                CompletionAction onComplete = Functions.c;
                MaybeCallbackObserver maybeCallbackObserver =
                        new MaybeCallbackObserver<>(onSuccess, onError, onComplete);
                // Subscribing starts the request at once; the observer is then added to the
                // model's disposables so clearing the model cancels a request still in flight.
                withFinally.subscribe(maybeCallbackObserver);
                disposables.add(maybeCallbackObserver);
                return;
            }

            case 6: {
                NavigationFragment this_ = (NavigationFragment) target;
                Navigator navigator = this_.navigator;
                // Without a navigator the click is ignored.
                if (navigator != null) {
                    navigator.openScreen(14003, false);
                }
                return;
            }

            case 7: {
                SupportSearchFragment this_ = (SupportSearchFragment) target;
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                ViewUtils.hideKeyboard(this_.getView());
                FragmentActivity activity = this_.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }

            case 8: {
                final SignatureActivity this_ = (SignatureActivity) target;
                this_.onBackPressed();
                return;
            }

            case 9: {
                OrderHistoryChildFragment this_ = (OrderHistoryChildFragment) target;

                OrderHistory.Order order = this_.selectedItem;
                // With no order selected nothing is added; the event date comes from the order
                // instant in epoch milliseconds.
                if (order != null) {
                    AppUtils.addCalendarEvent(this_.requireContext(), order.getEventTitle(),
                            "", new Date(order.getEventDate().toEpochMilli()));
                }

                return;
            }

            case 10: {
                SphereUnlockCardSuccessFragment this_ = (SphereUnlockCardSuccessFragment) target;

                this_.onDoneClick();
                return;
            }

            case 11: {
                SphereCardConfirmationFragment this_ = (SphereCardConfirmationFragment) target;

                this_.onConfirmClick();
                return;
            }

            default: {
                final SphereSuccessActivationFragment this_ = (SphereSuccessActivationFragment) target;

                this_.onContinueClick();
                return;
            }

        }

    }

}
