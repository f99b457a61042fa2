/*
 * Passes each value delivered to onChanged to one of twelve handlers, chosen by the kind integer
 * fixed at construction. Kinds 0 through 10 each have their own branch, and every other kind falls
 * to the rebuy order details branch. Each branch casts owner to one fragment or handler type and
 * value to the type it expects, then updates that owner's views, adapters, view model or dialogs.
 * Most branches read binding or view fields and call Preconditions.throwUninitialized when one is
 * still null. Owner and kind are final, so an instance always runs the same branch against the
 * same owner.
 */
package app.ui.observers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.api.http.exception.TransportLevelException;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.core.controller.network.AsyncLocationManager;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.discover.movies.ScreenState;
import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.contacts.ContactBroadcastFragment;
import com.alsabex.selfcare.ui.dialog.CurrentBillPayDialog;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereManageAccountFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyOrderDetailsFragment;
import com.alsabex.selfcare.v2.sphere.widget.PaymentMethodView;

import util.ImageLoader;
import accountoptions.ActionsOption;
import accountoptions.BasicOption;
import accountoptions.CardOption;
import accountoptions.SectionOption;
import accountoptions.SwitchOption;
import app.animation.DialogHelper;
import app.binding.LottieDialogBinding;
import app.binding.OnboardingBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.SpinnerListBindingBase;
import app.bills2.BillsFooterItem;
import app.contact.model.BroadcastContactResponse;
import app.core.Preconditions;
import app.help2.ChatHelpFaqAdapter;
import app.http.request.NetworkUtils;
import app.velrivel.AddOnAdapter;
import app.ralretor.RalreTorViewModel;
import app.referral4.ReferralBroadcastDialog;
import app.util.AppUtils;
import kotlin.Unit;
import diagnosis.listeners.SpeedTestLocationCallback;
import service.errors.ServiceErrorMapper;
import sphere.SphereOrderViewModel;
import sphere.viewmodel.AccountOptionsAdapter;
import sphere.viewmodel.CardLockViewModel;
import logging.Logger2;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import retrofit2.HttpException;

// Shared observer; kind selects which owner type and update is handled.
public final class ObserverCallback implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 10 map to their own case and any other number,
     * negative included, runs the default branch. The value must agree with the owner type
     * expected by that branch, or the cast in onChanged throws ClassCastException on the first
     * update.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so the constructor never checks the type; a mismatch
     * only surfaces when onChanged runs.
     */
    public final Object owner;

    /**
     * Takes owner first and kind second. Callers must pass the pair the target branch expects, for
     * example kind 3 with an IntlBillFragment.
     */
    public ObserverCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The value is cast without a type check in every branch, so each observer must only ever
     * receive the value type its kind expects. Most branches require a non-null value, but kinds
     * 1, 2, 4, 5 (for a null adapter) and 6 handle null explicitly. In each "throwUninitialized
     * then throw null" pair, the throw null ends the branch with a NullPointerException in case
     * throwUninitialized were ever to return.
     */
    @Override
    public final void onChanged(Object value) {
        // Locals such as zeroIndex or defaultIndex read constants at the start of several branches
        // and feed no later step.
        switch (kind) {
            case 0: {
                MoviesOnboardingFragment fragment = (MoviesOnboardingFragment) owner;
                Throwable th = (Throwable) value;
                int zeroIndex = MoviesOnboardingFragment.ZERO_INDEX;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // Only a host lookup failure makes the refresh control visible, and that branch
                // leaves the error texts as they were. Every other Throwable replaces the title
                // and body with the generic loading error strings and hides refresh.
                if (!(th instanceof UnknownHostException)) {
                    TextView errorTitleView = fragment.errorTextView;
                    if (errorTitleView == null) {
                        Preconditions.throwUninitialized("error_text_view");
                        throw null;
                    }
                    errorTitleView.setText(fragment.getResources().getString(R.string.data_loading_error_message_title));
                    TextView errorBodyView = fragment.errorTextViewBody;
                    if (errorBodyView == null) {
                        Preconditions.throwUninitialized("error_text_view_body");
                        throw null;
                    }
                    errorBodyView.setText(fragment.getResources().getString(R.string.data_loading_error_message_body));
                    TextView refreshView = fragment.fragment_base_layout_refresh;
                    if (refreshView == null) {
                        Preconditions.throwUninitialized("fragment_base_layout_refresh");
                        throw null;
                    }
                    refreshView.setVisibility(View.GONE);
                } else {
                    TextView refreshView = fragment.fragment_base_layout_refresh;
                    if (refreshView == null) {
                        Preconditions.throwUninitialized("fragment_base_layout_refresh");
                        throw null;
                    }
                    refreshView.setVisibility(View.VISIBLE);
                }
                // Runs for both kinds of failure, so the screen is switched to its error state and
                // the throwable is logged whichever branch was taken.
                fragment.updateScreenState(ScreenState.ERROR);
                Logger2.instance.d(th);
                return;
            }
            case 1: {
                ChatHelpFragment fragment = (ChatHelpFragment) owner;
                List sections = (List) value;
                int defaultIndex = ChatHelpFragment.Companion.getDefaultIndex();
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // This stays null only when sections is null, and that case hides the content
                // layout further down. An empty list still shows the content but makes the title
                // INVISIBLE, so the title keeps its space in the layout.
                Unit unitValue = null;
                // The adapter and a new LinearLayoutManager are created on every non-null
                // emission, so each update rebuilds the list instead of diffing it. The binding is
                // read again before each use, and a missing binding at any point raises the
                // uninitialized "binding" error.
                if (sections != null) {
                    SpinnerListBindingBase contentBinding = fragment.binding;
                    if (contentBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    contentBinding.contentLayout.setVisibility(View.VISIBLE);
                    SpinnerListBindingBase titleBinding = fragment.binding;
                    if (titleBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // Example: an empty list gives a visible content layout, an INVISIBLE title
                    // and an adapter with no rows. A one-element list shows both the layout and
                    // the title.
                    titleBinding.titleText.setVisibility(sections.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    ChatHelpViewModel viewModel = fragment.getViewModel();
                    FragmentActivity requireActivity = fragment.requireActivity();
                    Preconditions.checkNotNullMessage(requireActivity, "requireActivity()");
                    ChatHelpFaqAdapter chatHelpFaqAdapter = new ChatHelpFaqAdapter(viewModel, requireActivity, sections);
                    SpinnerListBindingBase adapterBinding = fragment.binding;
                    if (adapterBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    adapterBinding.itemsList.setAdapter(chatHelpFaqAdapter);
                    SpinnerListBindingBase layoutBinding = fragment.binding;
                    if (layoutBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    layoutBinding.itemsList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                    unitValue = Unit.INSTANCE;
                }
                if (unitValue == null) {
                    SpinnerListBindingBase emptyBinding = fragment.binding;
                    if (emptyBinding != null) {
                        emptyBinding.contentLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            }
            case 2: {
                UnlimitedRollOverFragment fragment = (UnlimitedRollOverFragment) owner;
                int defaultPosition = UnlimitedRollOverFragment.defaultPosition;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // A null value does nothing, so the observer can be reset with null without
                // showing or dismissing anything.
                if (value != null) {
                    boolean dialogHidden = true;
                    // Transport errors show only their message with no title. Service errors
                    // supply both title and message. HTTP errors are parsed by ServiceErrorMapper
                    // with -1 as its second argument, and its title and message become null if
                    // parsing yields null. Anything else shows the unknown error string as a plain
                    // message, and only when the fragment still has a context.
                    if (value instanceof TransportLevelException) {
                        UnlimitedRollOverFragment.showInfoDialog(fragment, null, ((TransportLevelException) value).getMessage(), null);
                    } else if (value instanceof GeneralServiceException) {
                        GeneralServiceException generalServiceException = (GeneralServiceException) value;
                        UnlimitedRollOverFragment.showInfoDialog(fragment, generalServiceException.getTitle(), generalServiceException.getMessage(), null);
                    } else if (value instanceof HttpException) {
                        GeneralServiceException serviceException = ServiceErrorMapper.parseError((Throwable) value, -1);
                        UnlimitedRollOverFragment.showInfoDialog(fragment, serviceException != null ? serviceException.getTitle() : null, serviceException != null ? serviceException.getMessage() : null, null);
                    } else {
                        Context context = fragment.getContext();
                        if (context != null) {
                            String string = fragment.getString(R.string.dialog_error_message_unknown);
                            Preconditions.checkNotNullMessage(string, "getString(R.string.dialog_error_message_unknown)");
                            ImageLoader.showMessage(context, string);
                        }
                    }
                    // After any non-null error, a dialog held in fragment.dialog is dismissed only
                    // if it is currently showing. A null or hidden dialog is left alone.
                    Dialog dialog = fragment.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHidden = false;
                    }
                    if (!dialogHidden) {
                        Dialog shownDialog = fragment.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                IntlBillFragment fragment = (IntlBillFragment) owner;
                // The footer holder must not be null: its getters are called without a check.
                BillsFooterItem.FooterDataHolder footerDataHolder = (BillsFooterItem.FooterDataHolder) value;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // The bill id, popup title, bill date, amount and card id are copied as extras
                // under the keys CurrentBillPayDialog reads. The subtitle is formatted from the
                // amount by the fragment's view model.
                Intent intent = new Intent(fragment.getActivity(), CurrentBillPayDialog.class);
                intent.putExtra("bill_Id", footerDataHolder.getBillId());
                intent.putExtra("popup_title", footerDataHolder.getPopupTitle());
                intent.putExtra("bill_time", footerDataHolder.getBillDate());
                intent.putExtra("bill_amount", footerDataHolder.getAmount());
                intent.putExtra("cardId", footerDataHolder.getCardId());
                intent.putExtra("popup_subtitle", fragment.getViewModel().formatSubtitle(footerDataHolder.getAmount()));
                // The activity is started for a result with request code 1905, so the result comes
                // back through the fragment's onActivityResult under that code.
                fragment.startActivityForResult(intent, 1905);
                return;
            }
            case 4: {
                ContactBroadcastFragment fragment = (ContactBroadcastFragment) owner;
                BroadcastContactResponse broadcastContactResponse = (BroadcastContactResponse) value;
                ContactBroadcastFragment.Companion companion = ContactBroadcastFragment.Companion;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // A null response is ignored. Any non-null response clears broadcastPending before
                // the success flag is checked, so both outcomes end the pending state.
                if (broadcastContactResponse != null) {
                    fragment.broadcastPending = false;
                    String message = null;
                    if (broadcastContactResponse.getSuccess()) {
                        // The loading dialog is cancelled only if it is still showing, which
                        // avoids cancelling it twice. It is then passed on to the result dialog.
                        if (fragment.getLoadingDialog().isShowing()) {
                            fragment.getLoadingDialog().cancel();
                        }
                        String code = broadcastContactResponse.getCode();
                        BroadcastContactResponse.Result result = broadcastContactResponse.getResult();
                        // The reward title is null when the response has no result, so the result
                        // dialog must accept a missing title. Request code 323 ties the dialog's
                        // result back to this fragment.
                        ReferralBroadcastDialog referralBroadcastDialog = new ReferralBroadcastDialog(code, result == null ? null : result.getRewardTitle(), fragment.getLoadingDialog(), fragment);
                        referralBroadcastDialog.setTargetFragment(fragment, 323);
                        // AppUtils.showDialogIfAdded is called with the fragment, the dialog, the
                        // tag "ReferralsBroadcastResultsDialog", null and 4.
                        AppUtils.showDialogIfAdded(fragment, referralBroadcastDialog, "ReferralsBroadcastResultsDialog", null, 4);
                        return;
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // The title and message are read separately from the error object, and each
                    // becomes null when the response carries no error, so the failure dialog may
                    // show with neither.
                    BroadcastContactResponse.Error titleError = broadcastContactResponse.getError();
                    String title = titleError == null ? null : titleError.getTitle();
                    BroadcastContactResponse.Error messageError = broadcastContactResponse.getError();
                    if (messageError != null) {
                        message = messageError.getMessage();
                    }
                    if (fragment.getLoadingDialog().isShowing()) {
                        fragment.getLoadingDialog().cancel();
                    }
                    // Unlike the success path, this dialog is built from the activity, which may
                    // be null if the fragment has been detached.
                    DialogHelper.buildDialog(activity, title, message).show();
                    return;
                }
                return;
            }
            case 5: {
                PlanRenewalFragment fragment = (PlanRenewalFragment) owner;
                Pair pair = (Pair) value;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                AddOnAdapter addOnAdapter = fragment.purchaseAdapter;
                // Updates are dropped while purchaseAdapter is null, so a pair emitted before the
                // adapter exists is never applied later.
                if (addOnAdapter != null) {
                    String header = (String) pair.getFirst();
                    List items = (List) pair.getSecond();
                    // Throws if the header or the list inside the pair is null. A null pair throws
                    // even earlier, at getFirst.
                    Preconditions.checkNotNullParameter(header, "header");
                    Preconditions.checkNotNullParameter(items, "list");
                    // Both adapter fields are replaced before notifyDataSetChanged, so the redraw
                    // sees the new header and list together.
                    addOnAdapter.addOns = items;
                    addOnAdapter.headerTitle = header;
                    addOnAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 6: {
                DashboardActionHandler handler = (DashboardActionHandler) owner;
                Pair pair = (Pair) value;
                Preconditions.checkNotNullParameter(handler, "this$0");
                // Runs before the null check, so every emission, null included, closes the current
                // dialog. A null pair therefore only clears it, and a non-null pair swaps in a new
                // popup built from its first and second values.
                handler.dismissCurrentDialog();
                if (pair != null) {
                    handler.showPopup((Action.Popup) pair.getFirst(), (Bundle) pair.getSecond());
                    return;
                }
                return;
            }
            case 7: {
                RalreTorFragment fragment = (RalreTorFragment) owner;
                RalreTorViewModel.SpeedTestPhase speedTestPhase = (RalreTorViewModel.SpeedTestPhase) value;
                int defaultCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // Throws if the phase is null, so the view model must always post a concrete
                // phase.
                Preconditions.checkNotNullMessage(speedTestPhase, "state");
                OnboardingBinding speedTestBinding = fragment.speedTestViewBinding;
                if (speedTestBinding == null) {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView = speedTestBinding.endAnimation;
                // The end animation runs only during TestingPhase and is stopped for every other
                // phase. The calls are play and stop.
                boolean isTesting = speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.TestingPhase;
                if (isTesting) {
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.cancelAnimation();
                }
                // The location lookup starts only in the testing phase and only with coarse
                // location permission. The callback receives both the fragment and its view model.
                // Without the permission, the price text shows the not available string and no
                // lookup starts.
                if (isTesting) {
                    Context context = fragment.requireContext();
                    Preconditions.checkNotNullMessage(context, "requireContext()");
                    if (ImageLoader.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                        RalreTorViewModel viewModel = fragment.getViewModel();
                        Context locationContext = fragment.requireContext();
                        Preconditions.checkNotNullMessage(locationContext, "requireContext()");
                        new AsyncLocationManager(locationContext).fetchCurrentLocation(new SpeedTestLocationCallback(fragment, viewModel));
                    } else {
                        OnboardingBinding priceBinding = fragment.speedTestViewBinding;
                        if (priceBinding != null) {
                            priceBinding.priceText.setText(fragment.requireContext().getString(R.string.not_available));
                        } else {
                            Preconditions.throwUninitialized("speedTestViewBinding");
                            throw null;
                        }
                    }
                }
                // A completed phase posts the current network name to the view model's server name
                // LiveData. postValue is used, so observers receive it on the main thread later
                // rather than at once. Phases that are neither testing nor completed only stop the
                // animation.
                if (speedTestPhase instanceof RalreTorViewModel.SpeedTestPhase.CompletedPhase) {
                    String networkName = NetworkUtils.getNetworkName(fragment.getContext());
                    RalreTorViewModel viewModel = fragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    viewModel.getServerName().postValue(networkName);
                    return;
                }
                return;
            }
            case 8: {
                SpeedTestFragment fragment = (SpeedTestFragment) owner;
                Integer num = (Integer) value;
                int defaultIndex = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                LottieDialogBinding lottieDialogBinding = fragment.binding;
                if (lottieDialogBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Button button = lottieDialogBinding.tertiaryButton;
                // The integer is passed straight to setVisibility, so the posted value must be one
                // of View.VISIBLE, View.INVISIBLE or View.GONE.
                Preconditions.checkNotNullMessage(num, "it");
                button.setVisibility(num.intValue());
                return;
            }
            case 9: {
                SphereManageAccountFragment fragment = (SphereManageAccountFragment) owner;
                Card card = (Card) value;
                int defaultIndex = SphereManageAccountFragment.defaultIndex;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                AccountOptionsAdapter accountOptionsAdapter = fragment.adapter;
                if (accountOptionsAdapter == null) {
                    Preconditions.throwUninitialized("_adapter");
                    throw null;
                }
                // Throws if the card is null. The adapter is checked first, so a missing adapter
                // fails before a null card is noticed.
                Preconditions.checkNotNullMessage(card, "it");
                // The rows are the card, its actions, a change card PIN row for physical cards
                // only, an account section header, change account PIN, the biometric switch and
                // terms and conditions. Example: a virtual card gives 6 rows, and a physical card
                // gives 7.
                ArrayList items = new ArrayList();
                items.add(new CardOption(card));
                items.add(new ActionsOption(card));
                // The card PIN row is added for every physical card, but it is enabled only when
                // the status is ACTIVE. A blocked physical card shows the row disabled.
                if (card.getType() == Card.Type.PHYSICAL) {
                    AccountOption.Option cardPinOption = AccountOption.Option.CHANGE_CARD_PIN;
                    boolean cardActive = false;
                    if (card.getStatus() == Card.Status.ACTIVE) {
                        cardActive = true;
                    }
                    items.add(new BasicOption(cardPinOption, cardActive));
                }
                items.add(new SectionOption(R.string.sphere_mngacct_account_header));
                AccountOption.Option accountPinOption = AccountOption.Option.CHANGE_ACCT_PIN;
                items.add(new BasicOption(accountPinOption, true));
                AccountOption.Option biometricOption = AccountOption.Option.BIOMETRIC_ENABLED;
                // The switch is on only when the sphere mode stored in the adapter's preferences
                // equals 1. Any other mode shows it off.
                items.add(new SwitchOption(biometricOption, accountOptionsAdapter.getSpherePreferences().getSphereMode() == 1));
                items.add(new BasicOption(AccountOption.Option.TERMS_CONDITIONS, true));
                // The whole list is replaced and the full adapter redrawn, so row positions change
                // when the card type changes between updates.
                accountOptionsAdapter.setOptions(items);
                accountOptionsAdapter.notifyDataSetChanged();
                CardLockViewModel viewModel = fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // The card is stored on the view model after the list is built, so later view
                // model actions use the card that was last shown.
                viewModel.mCard = card;
                return;
            }
            case 10: {
                SphereTopupStatusFragment fragment = (SphereTopupStatusFragment) owner;
                String icon = (String) value;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding = fragment.binding;
                if (paymentSummaryBaseBinding != null) {
                    // The posted string is handed to setIcon unchanged. A missing binding raises
                    // the uninitialized "binding" error instead of dropping the update.
                    paymentSummaryBaseBinding.paymentMethodView.setIcon(icon);
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            }
            default: {
                // Reached for kind 11 and every other unmatched kind, including negative ones, so
                // the owner must be a RebuyOrderDetailsFragment whenever kind falls outside 0 to
                // 10.
                RebuyOrderDetailsFragment fragment = (RebuyOrderDetailsFragment) owner;
                SphereOrderViewModel.CardDetails cardDetails = (SphereOrderViewModel.CardDetails) value;
                RebuyOrderDetailsFragment.Companion companion = RebuyOrderDetailsFragment.Companion;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // The same paymentMethodView field is read twice, once for setIcon and once for
                // setNumber. Either read raises the "pmvItem" uninitialized error when the view is
                // null. A null cardDetails throws at the first getter.
                PaymentMethodView iconView = fragment.paymentMethodView;
                if (iconView == null) {
                    Preconditions.throwUninitialized("pmvItem");
                    throw null;
                }
                iconView.setIcon(cardDetails.getHolderName());
                PaymentMethodView numberView = fragment.paymentMethodView;
                if (numberView != null) {
                    numberView.setNumber(cardDetails.getCardNo());
                    return;
                } else {
                    Preconditions.throwUninitialized("pmvItem");
                    throw null;
                }
            }
        }
    }
}
