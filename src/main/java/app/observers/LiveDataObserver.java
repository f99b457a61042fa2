/*
 * Dispatches one LiveData value to one of fourteen screen handlers, chosen by the integer kind
 * fixed at construction. The owner is cast to the screen type that kind expects, and the value is
 * cast to the type that screen's LiveData emits. Each instance is bound to a single owner and
 * kind, so a fragment needs a separate observer for each stream it watches. Handlers update views,
 * show dialogs, swap child fragments or notify a target fragment; the observer itself keeps no
 * state between emissions.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.api.http.exception.TransportLevelException;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.commonui.views.RouletteView;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.velrivel.VelriVelFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.SelectEventSeatViewModel;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.v2.badges.RouletteFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.insurance.view.InsuranceBuyFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderConfirmFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderDetailsFragment;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.passport.rebuy.RebuyStatusFragment;
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;

import app.adapters.CountryAdapter;

import app.binding.ContactFormBinding;
import app.binding.LottieButtonsBinding;
import app.binding.LottieDialogBinding;
import app.binding.SphereFormBinding;

import app.render.CountrySpinnerListener;

import app.callbacks4.IntlBillNoopRunnable;

import app.callbacks5.TaskRunnable;

import app.core.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.functions.ActionCallback;

import app.loyalty.badges.RouletteViewModel;

import app.ralretor.RalreTorViewModel;

import sphere.topup.TopupLoadingFragment;

import util.ImageLoader;

import app.viewmodel2.SphereOrderViewModel;

import diagnosis.listeners.RefreshAnimationListener;
import diagnosis.listeners.RetryAnimationListener;
import diagnosis.listeners.UsageLimitAnimationListener;

import quest.tracking.QuestTrackingEvents;

import service.errors.ServiceErrorMapper;

import retrofit2.HttpException;

import java.util.List;

import kotlin.Pair;

/**
 * Shared observer that routes a LiveData update to the owner selected by {@code kind}.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 12 have their own handlers, and every other value
     * takes the default branch. If kind and the owner's real type do not match, the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of each update. Its runtime type must match what the branch for kind casts it to,
     * because no branch checks the type first.
     */
    public final Object owner;

    /**
     * Stores both values as given and checks nothing, so a wrong pairing only shows up when the
     * first value arrives.
     */
    public LiveDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Starts as View.GONE; the data balance case sets it to View.VISIBLE for every
        // state but EmptyBalance.
        int visibility = View.GONE;
        // Reused flag. In the error branch it records whether a bottom sheet is showing, and in
        // the data balance branch whether the state gets the success animation.
        boolean matched = true;
        // Every case either returns or ends in an uninitialized-property report, so no case falls
        // through into the next.
        switch (kind) {
            // Mirrors a Boolean loading flag onto the pull-to-refresh spinner. A missing layout
            // reference goes to the uninitialized-property path instead of being skipped.
            case 0:
                VelriVelFragment velriVelFragment = (VelriVelFragment) this.owner;
                Boolean bool = (Boolean) obj;
                int velriVelCode = VelriVelFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(velriVelFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = velriVelFragment.swipeToRefreshLayout;
                if (swipeRefreshLayout != null) {
                    Preconditions.checkNotNullMessage(bool, "show");
                    // The spinner follows the flag exactly: true shows it and false hides it,
                    // which also ends a spinner started by a user swipe.
                    swipeRefreshLayout.setRefreshing(bool.booleanValue());
                    return;
                }
                Preconditions.throwUninitialized("swipeToRefreshLayout");
                throw null;
            // Passes the seat-selection view state straight to a static helper on the fragment's
            // companion, which does all the rendering.
            case 1:
                SelectEventSeatFragment.Companion.handleViewState((SelectEventSeatFragment) this.owner, (SelectEventSeatViewModel.ViewState) obj);
                return;
            // Turns an error emission into user feedback, most specific type first. A transport
            // failure shows its message, a service exception shows its title and message, an
            // HttpException is first mapped to a service exception, and anything else becomes a
            // toast. A null value does nothing.
            case 2:
                CirclesInfiniteManageFragment circlesInfiniteManageFragment = (CirclesInfiniteManageFragment) this.owner;
                int circlesInfiniteCode = CirclesInfiniteManageFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteManageFragment, "this$0");
                if (obj != null) {
                    if (obj instanceof TransportLevelException) {
                        // Only the message is shown; the title slot is passed as null.
                        circlesInfiniteManageFragment.showInfoDialog(null, ((Throwable) obj).getMessage(), null, null);
                    } else if (obj instanceof GeneralServiceException) {
                        GeneralServiceException generalServiceException = (GeneralServiceException) obj;
                        circlesInfiniteManageFragment.showInfoDialog(generalServiceException.getTitle(), generalServiceException.getMessage(), null, null);
                    } else if (obj instanceof HttpException) {
                        // The mapper gets -1 as its second argument. If mapping yields null, the
                        // dialog still opens, with a null title and message, instead of being
                        // skipped.
                        GeneralServiceException mapHttpError$default = ServiceErrorMapper.parseError((Throwable) obj, -1);
                        circlesInfiniteManageFragment.showInfoDialog(mapHttpError$default == null ? null : mapHttpError$default.getTitle(), mapHttpError$default == null ? null : mapHttpError$default.getMessage(), null, null);
                    } else {
                        // The toast needs a context, so when the fragment is detached an unknown
                        // error produces no feedback at all.
                        Context context = circlesInfiniteManageFragment.getContext();
                        if (context != null) {
                            String string = circlesInfiniteManageFragment.getString(R.string.dialog_error_message_unknown);
                            Preconditions.checkNotNullMessage(string, "getString(R.string.dialog_error_message_unknown)");
                            ImageLoader.showToast(context, string);
                        }
                    }
                    // After feedback is given, an open bottom sheet is closed. matched turns false
                    // when the sheet is absent or not showing, so dismiss only runs on a visible
                    // sheet.
                    BottomSheetDialog dialog = circlesInfiniteManageFragment.dialog;
                    if (dialog == null || !dialog.isShowing()) {
                        matched = false;
                    }
                    if (matched) {
                        BottomSheetDialog dialogToDismiss = circlesInfiniteManageFragment.dialog;
                        if (dialogToDismiss == null) {
                            return;
                        }
                        dialogToDismiss.dismiss();
                        return;
                    }
                    return;
                }
                return;
            // The Pair payload itself is never read. Each emission logs the send-email click and,
            // while the activity is alive, opens a yes/no dialog for resending the bill.
            case 3:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.owner;
                Pair pair = (Pair) obj;
                int intlBillCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                intlBillFragment.getTracker().clickSendEmail();
                // When the activity is gone no dialog is built, but the click has already been
                // tracked above.
                if (intlBillFragment.isActivityAlive()) {
                    CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                    Context context2 = intlBillFragment.getContext();
                    // Each string comes from a fresh getContext call and becomes null if the
                    // fragment is detached at that moment.
                    dialogConfig.title = context2 == null ? null : context2.getString(R.string.resnd_bill_dialog_title);
                    Context context3 = intlBillFragment.getContext();
                    dialogConfig.setMessage(context3 == null ? null : context3.getString(R.string.resnd_bill_dialog_message));
                    dialogConfig.toolbarColor = R.color.ncl_toolbar_bg_color;
                    dialogConfig.textColor = R.color.ncl_textColorPrimary;
                    dialogConfig.iconRes2 = R.drawable.ic_close_dark;
                    Context context4 = intlBillFragment.getContext();
                    dialogConfig.primaryText = context4 == null ? null : context4.getString(R.string.yes);
                    Context context5 = intlBillFragment.getContext();
                    dialogConfig.secondaryText = context5 != null ? context5.getString(R.string.no) : null;
                    dialogConfig.cancelable = false;
                    // Yes hands the fragment to a TaskRunnable built with 1; No uses a shared
                    // singleton runnable.
                    dialogConfig.primaryAction = new TaskRunnable(intlBillFragment, 1);
                    dialogConfig.secondaryAction2 = IntlBillNoopRunnable.INSTANCE;
                    dialogConfig.launch(intlBillFragment.getContext());
                    return;
                }
                return;
            // Drives the roulette screen from its view-model state. Every state first re-enables
            // the primary button; then Error, Loaded, Loading and Idle each set up the screen
            // differently, and any other state stops there.
            case 4:
                RouletteFragment rouletteFragment = (RouletteFragment) this.owner;
                RouletteViewModel.State state = (RouletteViewModel.State) obj;
                int rouletteCode = RouletteFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(rouletteFragment, "this$0");
                Button button = rouletteFragment.btnPrimary;
                if (button == null) {
                    Preconditions.throwUninitialized("btnPrimary");
                    throw null;
                }
                button.setEnabled(true);
                // The error is shown only once: it is mapped, displayed and then cleared on the
                // state object. A later re-delivery of the same Error state therefore only resets
                // the result group and the button label.
                if (state instanceof RouletteViewModel.State.Error) {
                    RouletteViewModel.State.Error error = (RouletteViewModel.State.Error) state;
                    Throwable throwable = error.error;
                    if (throwable != null) {
                        Context context6 = rouletteFragment.getContext();
                        if (context6 != null) {
                            GeneralServiceException serviceException = ServiceErrorMapper.toServiceException(throwable, context6);
                            rouletteFragment.showExceptionDialog(serviceException);
                            // A REWARD_NOT_AVAILABLE message marks the result as pending; any
                            // other message leaves the flag as it was.
                            if (Preconditions.equalsNullable(serviceException.getMessage(), "REWARD_NOT_AVAILABLE")) {
                                rouletteFragment.resultPending = true;
                            }
                        }
                        // The error is cleared even when no context was available, so in that case
                        // it is dropped rather than shown later.
                        error.error = null;
                    }
                    // The result area is hidden and the button returns to its spin label, which
                    // puts the screen back to its pre-spin layout.
                    Group group = rouletteFragment.resultGroup;
                    if (group == null) {
                        Preconditions.throwUninitialized("grpResult");
                        throw null;
                    }
                    group.setVisibility(View.GONE);
                    Button button2 = rouletteFragment.btnPrimary;
                    if (button2 != null) {
                        button2.setText(R.string.btn_spin);
                        return;
                    } else {
                        Preconditions.throwUninitialized("btnPrimary");
                        throw null;
                    }
                } else if (state instanceof RouletteViewModel.State.Loaded) {
                    // A loaded result clears the previous benefit, hides the button, spins the
                    // wheel and fills the title and description from the new benefit.
                    rouletteFragment.benefit = null;
                    Button button3 = rouletteFragment.btnPrimary;
                    if (button3 == null) {
                        Preconditions.throwUninitialized("btnPrimary");
                        throw null;
                    }
                    // INVISIBLE is used instead of GONE so the button keeps its layout space
                    // while the wheel spins.
                    button3.setVisibility(View.INVISIBLE);
                    RouletteView rouletteView = rouletteFragment.vRoulette;
                    if (rouletteView == null) {
                        Preconditions.throwUninitialized("vRoulette");
                        throw null;
                    }
                    // The wheel spins to its own current index, with 0 and false as the other
                    // arguments; the target index does not come from the loaded data.
                    rouletteView.spinTo(rouletteView.getCurrentIndex(), 0, false);
                    Button button4 = rouletteFragment.btnPrimary;
                    if (button4 == null) {
                        Preconditions.throwUninitialized("btnPrimary");
                        throw null;
                    }
                    button4.setText(R.string.btn_awesome);
                    TextView textView = rouletteFragment.titleView;
                    if (textView == null) {
                        Preconditions.throwUninitialized("tvTitle");
                        throw null;
                    }
                    RouletteViewModel.State.Loaded loaded = (RouletteViewModel.State.Loaded) state;
                    // Title and description both come from loaded.data's benefit, and the same
                    // title is reused for tracking below.
                    textView.setText(loaded.data.getBenefit().getTitle());
                    TextView textView2 = rouletteFragment.descView;
                    if (textView2 == null) {
                        Preconditions.throwUninitialized("tvDesc");
                        throw null;
                    }
                    textView2.setText(loaded.data.getBenefit().getDesc());
                    // The benefit's action is kept on the fragment; a later Loading state checks
                    // whether it is set to decide on the brag button.
                    rouletteFragment.action = loaded.data.getBenefit().getAction();
                    QuestTrackingEvents rewardViewModel = rouletteFragment.getRewardViewModel();
                    String challengeTitle = rouletteFragment.challengeTitle;
                    // The spin is tracked with the challenge title and the benefit title. A
                    // challenge title that was never set goes to the uninitialized-property path.
                    if (challengeTitle != null) {
                        rewardViewModel.trackSpinButton(challengeTitle, loaded.data.getBenefit().getTitle());
                        return;
                    } else {
                        Preconditions.throwUninitialized("challengeTitle");
                        throw null;
                    }
                } else if (state instanceof RouletteViewModel.State.Loading) {
                    Button button5 = rouletteFragment.btnPrimary;
                    if (button5 == null) {
                        Preconditions.throwUninitialized("btnPrimary");
                        throw null;
                    }
                    button5.setVisibility(View.VISIBLE);
                    if (rouletteFragment.action != null) {
                        Button button6 = rouletteFragment.btnBragOnIG;
                        if (button6 == null) {
                            Preconditions.throwUninitialized("btnBragOnIG");
                            throw null;
                        }
                        button6.setVisibility(View.VISIBLE);
                    }
                    Group group2 = rouletteFragment.resultGroup;
                    if (group2 == null) {
                        Preconditions.throwUninitialized("grpResult");
                        throw null;
                    }
                    group2.setVisibility(View.VISIBLE);
                    Fragment targetFragment = rouletteFragment.getTargetFragment();
                    if (targetFragment != null) {
                        // The target fragment receives RESULT_OK with no data, so it can
                        // refresh once a spin has run.
                        targetFragment.onActivityResult(rouletteFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                        return;
                    }
                    return;
                } else if (state instanceof RouletteViewModel.State.Idle) {
                    QuestTrackingEvents rewardViewModel2 = rouletteFragment.getRewardViewModel();
                    String idleChallengeTitle = rouletteFragment.challengeTitle;
                    if (idleChallengeTitle != null) {
                        rewardViewModel2.trackSpinAndWinPrimary(idleChallengeTitle);
                        FragmentManager fragmentManager = rouletteFragment.getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                            return;
                        }
                        return;
                    }
                    Preconditions.throwUninitialized("challengeTitle");
                    throw null;
                } else {
                    return;
                }
            // Passes the Boolean status to a static handler on the contact screen.
            case 5:
                ContactUsFragment.onStatusChanged((ContactUsFragment) this.owner, (Boolean) obj);
                return;
            // Swaps the insurance purchase flow's child screen in R.id.container. Success shows
            // order details with the parent's arguments, Confirmed picks either the confirmation
            // screen or a rebuy status screen, and Idle shows the processing screen.
            case 6:
                InsuranceBuyFragment insuranceBuyFragment = (InsuranceBuyFragment) this.owner;
                SphereOrderViewModel.ViewState viewState = (SphereOrderViewModel.ViewState) obj;
                int insuranceBuyCode = InsuranceBuyFragment.ZERO3;
                Preconditions.checkNotNullParameter(insuranceBuyFragment, "this$0");
                if (viewState instanceof SphereOrderViewModel.ViewState.Success) {
                    // The parent's own arguments bundle is passed on as is, so the details screen
                    // reads the same keys the parent received.
                    Bundle arguments = insuranceBuyFragment.getArguments();
                    OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
                    orderDetailsFragment.setArguments(arguments);
                    FragmentManager childFragmentManager = insuranceBuyFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, orderDetailsFragment, "OrderDetailsFragment");
                    // An allowing-state-loss commit is used here, so a commit after the state has
                    // been saved does not throw.
                    fragmentTransaction.commitAllowingStateLoss();
                    return;
                } else if (viewState instanceof SphereOrderViewModel.ViewState.Confirmed) {
                    boolean confirmed = ((SphereOrderViewModel.ViewState.Confirmed) viewState).confirmed;
                    BaseFragment screenFragment;
                    // Only a true flag leads to the confirmation screen. False builds a status
                    // screen whose x-status argument is therefore always false.
                    if (confirmed) {
                        Bundle arguments2 = insuranceBuyFragment.getArguments();
                        OrderConfirmFragment orderConfirmFragment = new OrderConfirmFragment();
                        orderConfirmFragment.setArguments(arguments2);
                        screenFragment = orderConfirmFragment;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("x-status", confirmed);
                        RebuyStatusFragment rebuyStatusFragment = new RebuyStatusFragment();
                        rebuyStatusFragment.setArguments(bundle);
                        screenFragment = rebuyStatusFragment;
                    }
                    FragmentManager childFragmentManager2 = insuranceBuyFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction2 = childFragmentManager2.beginTransaction();
                    // The tag comes from the chosen screen's getScreenName, so both outcomes share
                    // one replace call.
                    fragmentTransaction2.replace(R.id.container, screenFragment, screenFragment.getScreenName());
                    fragmentTransaction2.commitAllowingStateLoss();
                    return;
                } else if (viewState instanceof SphereOrderViewModel.ViewState.Idle) {
                    insuranceBuyFragment.showProcessingFragment();
                    return;
                } else {
                    return;
                }
            // The emitted String is ignored. Any emission forwards the view model's currently
            // selected bonus to the navigation listener, and with no listener attached nothing
            // happens.
            case 7:
                ReferralsFragment referralsFragment = (ReferralsFragment) this.owner;
                String value = (String) obj;
                int referralsCode = ReferralsFragment.INITIAL_OFFSET;
                Preconditions.checkNotNullParameter(referralsFragment, "this$0");
                BonusScreenFragment.BonusNavigationListener bonusNavigationListener = referralsFragment.fragmentListener;
                if (bonusNavigationListener != null) {
                    bonusNavigationListener.onBonusSelected(referralsFragment, referralsFragment.getViewModel().selectedBonus.getValue());
                    return;
                }
                return;
            // Renders the data balance card; both the subtitle text and the Lottie animation
            // depend on the state's subtype.
            case 8:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.owner;
                RalreTorViewModel.DataBalanceState dataBalanceState = (RalreTorViewModel.DataBalanceState) obj;
                int ralreTorCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                Preconditions.checkNotNullMessage(dataBalanceState, "state");
                LottieButtonsBinding lottieButtonsBinding = ralreTorFragment.dataBalViewBinding;
                if (lottieButtonsBinding != null) {
                    TextView textView3 = lottieButtonsBinding.subtitleText;
                    if (!(dataBalanceState instanceof RalreTorViewModel.DataBalanceState.EmptyBalance)) {
                        visibility = View.VISIBLE;
                    }
                    textView3.setVisibility(visibility);
                    // Fallback text, used as the format argument when a state carries an empty
                    // value string.
                    String text = textView3.getContext().getString(R.string.network_diagnosis_data_balance_fallback);
                    Preconditions.checkNotNullMessage(text, "context.getString(R.stri\u2026is_data_balance_fallback)");
                    if (dataBalanceState instanceof RalreTorViewModel.DataBalanceState.ThrottledBalance) {
                        text = textView3.getContext().getString(R.string.network_diagnosis_data_balance_throttled_unlimited);
                    } else if (dataBalanceState instanceof RalreTorViewModel.DataBalanceState.UnlimitedMonthlyAddon) {
                        Context context7 = textView3.getContext();
                        // For example, an UnlimitedMonthlyAddon with value "" formats the fallback
                        // text into the addon string, while a value such as "5 GB" is formatted in
                        // its place.
                        String addonValue = ((RalreTorViewModel.DataBalanceState.UnlimitedMonthlyAddon) dataBalanceState).value;
                        if (!(addonValue.length() == 0)) {
                            text = addonValue;
                        }
                        text = context7.getString(R.string.network_diagnosis_data_balance_unlimited_monthly_addon, text);
                    } else if (dataBalanceState instanceof RalreTorViewModel.DataBalanceState.Finite) {
                        Context context8 = textView3.getContext();
                        // Finite follows the same rule: an empty value leaves the fallback as the
                        // argument to the description string.
                        String finiteValue = ((RalreTorViewModel.DataBalanceState.Finite) dataBalanceState).value;
                        if (!(finiteValue.length() == 0)) {
                            text = finiteValue;
                        }
                        text = context8.getString(R.string.network_diagnosis_data_balance_description, text);
                    } else if (dataBalanceState instanceof RalreTorViewModel.DataBalanceState.UnknownBalance) {
                        text = textView3.getContext().getString(R.string.network_diagnosis_data_balance_unlimited_day_pass);
                    } else {
                        text = textView3.getContext().getString(R.string.network_diagnosis_zero_data_balance_description);
                    }
                    textView3.setText(text);
                    LottieButtonsBinding lottieButtonsBinding2 = ralreTorFragment.dataBalViewBinding;
                    if (lottieButtonsBinding2 != null) {
                        LottieAnimationView lottieAnimationView = lottieButtonsBinding2.lottieView;
                        // EmptyBalance plays the loading animation with a usage-limit listener.
                        // UnlimitedMonthlyAddon, UnknownBalance and Finite play the success
                        // animation with a refresh listener. Every other state, ThrottledBalance
                        // included, plays the error animation with a retry listener.
                        if (dataBalanceState instanceof RalreTorViewModel.DataBalanceState.EmptyBalance) {
                            lottieAnimationView.setAnimation(R.raw.network_diagnosis_loading);
                            lottieAnimationView.addAnimatorListener(new UsageLimitAnimationListener(ralreTorFragment, lottieAnimationView));
                        } else {
                            // matched starts out true, so it only drops to false when the state is
                            // none of the three success subtypes.
                            if (!(dataBalanceState instanceof RalreTorViewModel.DataBalanceState.UnlimitedMonthlyAddon) && !(dataBalanceState instanceof RalreTorViewModel.DataBalanceState.UnknownBalance)) {
                                if (!(dataBalanceState instanceof RalreTorViewModel.DataBalanceState.Finite)) {
                                    matched = false;
                                }
                            }
                            if (matched) {
                                lottieAnimationView.setAnimation(R.raw.network_diagnosis_success);
                                lottieAnimationView.addAnimatorListener(new RefreshAnimationListener(ralreTorFragment));
                            } else {
                                lottieAnimationView.setAnimation(R.raw.network_diagnosis_error);
                                lottieAnimationView.addAnimatorListener(new RetryAnimationListener(ralreTorFragment));
                            }
                        }
                        // Playback starts only after the listener is attached, so the listener
                        // also receives the start of the animation.
                        lottieAnimationView.playAnimation();
                        return;
                    }
                    Preconditions.throwUninitialized("dataBalViewBinding");
                    throw null;
                }
                Preconditions.throwUninitialized("dataBalViewBinding");
                throw null;
            // The emitted Integer is applied directly as the action button's visibility, so the
            // view model is expected to emit View.VISIBLE, View.INVISIBLE or View.GONE.
            case 9:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.owner;
                Integer num = (Integer) obj;
                int speedTestCode = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                LottieDialogBinding lottieDialogBinding = speedTestFragment.binding;
                if (lottieDialogBinding != null) {
                    Button button7 = lottieDialogBinding.actionButton;
                    Preconditions.checkNotNullMessage(num, "it");
                    button7.setVisibility(num.intValue());
                    return;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            // Each top-up state sets the toolbar title and the navigation, then replaces whatever
            // is in R.id.flContainer with the screen for that state. Error and Success both use
            // the status screen and differ only in title and navigation.
            case 10:
                SphereTopupFragment sphereTopupFragment = (SphereTopupFragment) this.owner;
                SphereTopupViewModel.UiState uiState = (SphereTopupViewModel.UiState) obj;
                int sphereTopupCode = SphereTopupFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(sphereTopupFragment, "this$0");
                if (uiState instanceof SphereTopupViewModel.UiState.IdleState) {
                    sphereTopupFragment.setCustomToolbarTitle(R.string.sphere_topup_enter_title);
                    sphereTopupFragment.setNavigationVisible(false);
                    FragmentManager childFragmentManager3 = sphereTopupFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction3 = childFragmentManager3.beginTransaction();
                    fragmentTransaction3.replace(R.id.flContainer, new SphereTopupStartFragment(), "SphTopupStartFrag");
                    // Unlike the insurance flow, this uses a plain commit, so a state update that
                    // arrives after the fragment state is saved throws IllegalStateException.
                    fragmentTransaction3.commit();
                    return;
                } else if (uiState instanceof SphereTopupViewModel.UiState.LoadingState) {
                    sphereTopupFragment.setCustomToolbarTitle(R.string.sphere_topup_loading_title);
                    sphereTopupFragment.setNavigationVisible(false);
                    FragmentManager childFragmentManager4 = sphereTopupFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction4 = childFragmentManager4.beginTransaction();
                    fragmentTransaction4.replace(R.id.flContainer, new TopupLoadingFragment(), "SphTopupLoading");
                    fragmentTransaction4.commit();
                    return;
                } else if (uiState instanceof SphereTopupViewModel.UiState.ErrorState) {
                    sphereTopupFragment.setCustomToolbarTitle(R.string.sphere_topup_fail_title);
                    sphereTopupFragment.setNavigationVisible(false);
                    FragmentManager childFragmentManager5 = sphereTopupFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction5 = childFragmentManager5.beginTransaction();
                    fragmentTransaction5.replace(R.id.flContainer, new SphereTopupStatusFragment(), "SphTopupStatus");
                    fragmentTransaction5.commit();
                    return;
                } else if (uiState instanceof SphereTopupViewModel.UiState.SuccessState) {
                    // A target fragment, when one is set, is sent RESULT_OK before the success
                    // screen replaces the current one.
                    Fragment targetFragment2 = sphereTopupFragment.getTargetFragment();
                    if (targetFragment2 != null) {
                        targetFragment2.onActivityResult(sphereTopupFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                    sphereTopupFragment.setCustomToolbarTitle(R.string.sphere_topup_success_title);
                    // Navigation is shown only in the success state; the idle, loading and error
                    // states hide it.
                    sphereTopupFragment.setNavigationVisible(true);
                    FragmentManager childFragmentManager6 = sphereTopupFragment.getChildFragmentManager();
                    FragmentTransaction fragmentTransaction6 = childFragmentManager6.beginTransaction();
                    fragmentTransaction6.replace(R.id.flContainer, new SphereTopupStatusFragment(), "SphTopupStatus");
                    fragmentTransaction6.commit();
                    return;
                } else {
                    return;
                }
            // Here the owner is a plain callback, not a fragment, and the state is passed to its
            // invoke unchanged.
            case 11:
                ActionCallback actionCallback = (ActionCallback) this.owner;
                SphereTopupViewModel.UiState callbackState = (SphereTopupViewModel.UiState) obj;
                Preconditions.checkNotNullParameter(actionCallback, "$tmp0");
                actionCallback.invoke(callbackState);
                return;
            // Fills the second spinner with the emitted country list, building a new adapter for
            // each emission, and attaches a selection listener bound to this fragment and this
            // spinner.
            case 12:
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.owner;
                List list = (List) obj;
                SphereCardOrderFragmentV2.Companion companion = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                Preconditions.checkNotNullMessage(list, "it");
                SphereFormBinding sphereFormBinding = sphereCardOrderFragmentV2.binding;
                if (sphereFormBinding != null) {
                    SpinnerErrorView spinnerErrorView = sphereFormBinding.secondSpinnerError;
                    Context context9 = spinnerErrorView.getContext();
                    Preconditions.checkNotNullMessage(context9, "binding.nationalitySpinner.context");
                    CountryAdapter countryAdapter = new CountryAdapter(context9, list);
                    // The drop-down rows reuse the platform's simple_spinner_item layout.
                    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
                    spinnerErrorView.setAdapter(countryAdapter);
                    spinnerErrorView.setSelectedListener(new CountrySpinnerListener(sphereCardOrderFragmentV2, spinnerErrorView));
                    return;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            // Any kind not listed above lands here and treats the owner as the usage-logs screen,
            // writing the formatted date into the form's title text.
            default:
                UsageLogsFragment usageLogsFragment = (UsageLogsFragment) this.owner;
                Long timestamp = (Long) obj;
                int usageLogsCode = UsageLogsFragment.ZERO;
                Preconditions.checkNotNullParameter(usageLogsFragment, "this$0");
                ContactFormBinding contactFormBinding = usageLogsFragment.binding;
                if (contactFormBinding != null) {
                    // The timestamp may be null; formatting it is left to the view model, after
                    // which whether the form can be submitted is checked again.
                    contactFormBinding.titleText.setText(usageLogsFragment.getViewModel().formatDate(timestamp));
                    usageLogsFragment.getViewModel().updateCanSubmit();
                    return;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
        }
    }
}
