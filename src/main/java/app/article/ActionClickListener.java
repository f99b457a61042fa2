/*
 * Routes one click handler to one of thirteen screen behaviours, chosen by the integer action
 * fixed at construction. The untyped target is cast to whatever type that branch expects. Most
 * branches go back, open a page or call one method on the target. Branch 5 builds an RxJava chain
 * that subscribes the dialog's addon and reports the outcome through its view model. A wrong
 * pairing of action and target shows up only at click time, as a ClassCastException.
 */
package app.article;

import android.view.View;

import com.alsabex.selfcare.v2.bonus.view.BonusLabelItem;
import androidx.fragment.app.FragmentActivity;

import api.service.AccountService;

import app.adapters.OfflineRoamingMenuFragment;
import app.animation.AppUtils;
import app.animation.ViewUtils;
import app.bonus.FirstBonusBanner;
import app.callbacks7.ViewCallbackConsumer;
import app.callbacks7.ViewModelResultDispatcher;
import app.mapping2.FlagMapper;
import app.mapping2.ResponseMapper2;
import app.notifications.ui.ConsumerDispatcher;
import app.parser.ActionPopupResponse;
import app.support4.NotificationHelper;

import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.ui.activity.SimcardStatusActivity;
import com.alsabex.selfcare.ui.dashboard.paynow.OutstandingBillCardViewGraphApiV2;
import com.alsabex.selfcare.ui.deeplink.DeeplinkManager;
import com.alsabex.selfcare.ui.dialog.discount.DiscountAddonDialogFragment;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import com.alsabex.selfcare.ui.signature.SignatureActivity;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereUnlockCardSuccessFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereCardConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SphereSuccessActivationFragment;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeDoFinally;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.Date;
import java.util.Objects;

import app.util.ActivityUtils;

import kotlin.jvm.functions.Function0;

import map.FragmentNavigator;

import app.orderhistory.OrderHistory;

/**
 * Bundles many small click behaviours in one class; the pair (target, action) together decides
 * what a click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Screen object, callback or view the selected branch acts on; its runtime type must match
     * what that branch casts it to.
     */
    public final Object target;

    /**
     * Branch selector; values 0 to 11 have their own branch, and every other value falls to the
     * default branch.
     */
    public final int action;

    public ActionClickListener(Object t, int action) {
        this.action = action;
        this.target = t;
    }

    @Override
    public final void onClick(View v) {
        // There is no range check, so an unknown action value quietly runs the default branch
        // against whatever target was given.
        switch (action) {
            case 0: {
                NCLEventArticleFragment this_ = (NCLEventArticleFragment) target;
                // Back navigation is skipped when ActivityUtils reports the activity as
                // unavailable; the null check that follows still guards getActivity returning
                // null.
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
                // A null callback makes the click a no-op instead of throwing.
                final Function0 callback = (Function0) target;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }

            case 2: {
                SimcardStatusActivity this_ = (SimcardStatusActivity) target;

                // A destroyed activity must not open a support article; if the static support
                // manager is null, the click does nothing.
                if (!this_.isDestroyed()) {
                    if (NotificationHelper.supportManager != null) NotificationHelper.supportManager.openArticle(this_, 206510968L, null, null);
                }
                return;
            }

            case 3: {
                FirstBonusBanner this_ = (FirstBonusBanner) target;

                // The deeplink host is used without a null check, so a banner with no listener
                // throws here.
                DeeplinkManager.DeeplinkHost container = this_.getDeeplinkListener();
                container.openFragmentById(2038, false);
                return;
            }

            case 4: {
                OutstandingBillCardViewGraphApiV2 this_ = (OutstandingBillCardViewGraphApiV2) target;
                this_.onPayNowClicked(v);
                return;
            }

            case 5: {
                DiscountAddonDialogFragment this_ = (DiscountAddonDialogFragment) target;

                // All inputs come from the dialog's view model: the addon held in live data, the
                // request metadata as purchase source, and the account API from its repository.
                DiscountAddonViewModel model = this_.getViewModel();
                CompositeDisposable disposables = model.getDisposables();
                app.mapping2.AccountService repository = model.accountRepository;
                DiscountAddon addon = model.getAddonLiveData().getValue();
                String addonId = addon != null ? addon.getId() : null;
                String addonAction = PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.getValue();
                String purchaseSource = model.getRequestMeta();
                AccountService api = repository.getAccountApi();
                // With no addon loaded, this throws NullPointerException on click, before any
                // request is built or the loading state is touched.
                Objects.requireNonNull(addonId);

                // mask 8 leaves the fourth argument at its default value
                Single request = api.updateAddon(addonId, addonAction,
                        purchaseSource, String.valueOf(BonusLabelItem.freshId()));

                // The response passes through two mappers in sequence: BOOLEAN_RESPONSE first,
                // then OBJECT_MODEL on that result.
                ResponseMapper2 responseMapper = ResponseMapper2.BOOLEAN_RESPONSE;
                SingleMap mapped =
                        new SingleMap<>(request, responseMapper);
                Objects.requireNonNull(mapped, "source is null");

                FlagMapper resultMapper = FlagMapper.OBJECT_MODEL;
                SingleMap checked =
                        new SingleMap<>(mapped, resultMapper);

                // Filtering turns the Single into a Maybe. Responses without a popup complete
                // empty, so the success consumer runs only when a popup is present. The cast
                // assumes the mapped value is an ActionPopupResponse.
                Predicate<Object> resultFilter = response -> ((ActionPopupResponse) response).popup != null;
                // The dispatcher with code 2 runs once the chain is subscribed, before the network
                // result arrives.
                Maybe result = new MaybeFilterSingle<>(checked, resultFilter).doOnSubscribe(new ViewModelResultDispatcher(model, 2));
                // doFinally resets the loading flag after success, error, empty completion or
                // disposal alike.
                Action finallyAction = () -> model.getLoadingState().setValue(false);
                Maybe withFinally = new MaybeDoFinally<>(result, finallyAction);

                // Success goes to dispatcher code 6 and errors to consumer code 5; an empty
                // completion runs no callback.
                ConsumerDispatcher onSuccess = new ConsumerDispatcher(model, 6);
                ViewCallbackConsumer onError = new ViewCallbackConsumer(model, 5);
                Action onComplete = Functions.EMPTY_ACTION;
                MaybeCallbackObserver maybeCallbackObserver =
                        new MaybeCallbackObserver<>(onSuccess, onError, onComplete);
                withFinally.subscribe(maybeCallbackObserver);
                // Registering the observer in the view model's composite ties the request to that
                // model; clearing the composite disposes it, which still triggers the finally
                // action.
                disposables.add(maybeCallbackObserver);
                return;
            }

            case 6: {
                OfflineRoamingMenuFragment this_ = (OfflineRoamingMenuFragment) target;
                // The navigator listener can be null, for example before attachment, and then the
                // click does nothing.
                FragmentNavigator navigator = this_.listener;
                if (navigator != null) {
                    navigator.createPageFragment(14003, false);
                }
                return;
            }

            case 7: {
                SupportSearchFragment this_ = (SupportSearchFragment) target;
                // The keyboard is hidden before leaving, so it does not stay open over the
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

                // Without a selected order nothing happens. Otherwise a calendar event is added
                // with the order's title, an empty description, and its event date converted to
                // epoch milliseconds.
                OrderHistory.Order order = this_.selectedItem;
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

                this_.finishConfirmation();
                return;
            }

            default: {
                // Any action not matched above lands here; the cast fails unless the target really
                // is this fragment.
                final SphereSuccessActivationFragment this_ = (SphereSuccessActivationFragment) target;

                this_.handleBackPressed();
                return;
            }

        }

    }

}
