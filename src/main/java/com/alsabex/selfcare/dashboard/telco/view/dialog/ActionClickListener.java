/*
 * Dispatches clicks from many screens through one View.OnClickListener: the constructor fixes
 * caseId and target, and onClick switches on caseId, casts target to the type that branch expects
 * and runs that branch's action. Ids 0 to 16 each have their own branch, and any other id falls to
 * the default, which treats target as a FragmentActivity. Branches read nested view-model or
 * config data with null checks, then navigate, send tracking events, show a dialog or deliver a
 * result to a target fragment. Nothing is kept between clicks except what a branch writes into its
 * target, and a target of the wrong type throws ClassCastException on click.
 */
package com.alsabex.selfcare.dashboard.telco.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sphere.viewmodel.DeleteAccountSuccessDialog;

import app.analytics2.IActionTypeController;

import app.callback2.SphereActionListener;

import app.dashboard.cards.ChangePlanCardData;

import dashboard3.ChangePlanPresenter;

import app.instrumentation.ClickStreamTracker;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ChangePlan;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ChangePlanSummary;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingFragment;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.network.addon.data.PurchaseAddonApiRequest;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventOrderConfirmationFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.dashboard.paynow.PayNowCard;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;
import com.alsabex.selfcare.util.webview.WebViewFragment;
import com.alsabex.selfcare.v2.insurance.view.OrderConfirmFragment;
import com.alsabex.selfcare.v2.referral.view.leaderboard.LeaderboardFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.shop.view.PromotionDialogFragment;
import com.alsabex.selfcare.v2.sphere.instrumentation.CardType;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionDetailFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SpherePassportFragment;


import leaderboard.Leaderboard;
import leaderboard.TermsAndCondition;
import leaderboard.UserRank;

import map.FragmentNavigator;

import app.ralretor.RalreTorViewModel;

import app.quanovex.viewholder.PollMoviesViewHolder;
import app.quanovex.viewholder.PollPlayerPauseListener;

import app.ui.rollover.RolloverPopupDialog;

import app.payloads.DayTriggeredPromo;

import telsadex.TelsaDexDialog;

import app.popups.UnlimitedDataRollOverViewModel;

import ui.dialog2.SphereMessageBuilder;
import ui.dialog2.SphereMessageDialog;


/**
 * Click listener shared by several screens; {@code caseId} selects the action run on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 16 have explicit cases, and every other value, negatives
     * included, reaches the default branch.
     */
    public final int caseId;
    /**
     * Kept as Object, so the type check happens only at click time through each branch's cast.
     */
    public final Object target;

    /**
     * Takes target first and caseId second, opposite to the field order; both stay fixed for the
     * listener's lifetime.
     */
    public ActionClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Every branch returns right after its work, so no case falls through; the clicked view is
     * used only by cases 6, 7 and 15.
     */
    @Override
    public final void onClick(View view) {
        switch (caseId) {
            // Records the cancel click before anything else, then builds and shows a message
            // dialog only when the promo config has a popup; without one the click ends after
            // tracking.
            case 0: {
                OptInDialog dialog = (OptInDialog) target;
                dialog.trackClick(R.string.opt_in_cancel_click);
                DayTriggeredPromo.Popup popup = dialog.getConfig().getPromo().getPopup();
                if (popup != null) {
                    // The popup's texts fill the message dialog; confirm is its positive button
                    // and cancel its negative one (see OptInDialog.onActivityResult).
                    SphereMessageBuilder builder = new SphereMessageBuilder();
                    builder.setTitle(popup.getTitle());
                    builder.setMessage(popup.getMessage());
                    DayTriggeredPromo.Popup.Button buttons = popup.getButton();
                    // A popup without a button block passes null for both button labels instead of
                    // failing.
                    builder.setPositiveButton(buttons != null ? buttons.getConfirm() : null);
                    builder.setNegativeButton(buttons != null ? buttons.getCancel() : null);
                    SphereMessageDialog messageDialog = ui.dialog2.SphereMessageDialogKt.build(builder);
                    // The OptInDialog becomes the message dialog's target with request code 1234,
                    // the code it sees when the result is delivered.
                    messageDialog.setTargetFragment(dialog, 1234);
                    extensions.FragmentExtensionsKt.showDialog(dialog, messageDialog, "SphereDialogFragment");
                }
                return;
            }
            case 1: {
                NCLDiscoverLandingFragment fragment = (NCLDiscoverLandingFragment) target;
                FragmentNavigator callbacks = fragment.getCallbacks();
                // Navigation needs the fragment's callbacks; while they are null the click does
                // nothing.
                if (callbacks != null) {
                    fragment.getViewModel().navigate(callbacks);
                }
                return;
            }
            case 2: {
                MoviesOnboardingFragment fragment = (MoviesOnboardingFragment) target;
                // Sends a movies click event with fixed identifier strings before closing the
                // onboarding with false.
                ClickStreamTracker.send("bfe9b001-03ef-4b95-9043-947996ec1413", ViewIdentifierType.movies, null,
                        UserAction.click, java.util.Arrays.asList(new String[]{"84f60a36-c03e-4036-9bde-62173f56d2cf"}), null);
                fragment.closeAndNotify(false);
                return;
            }
            case 3: {
                EventOrderConfirmationFragment fragment = (EventOrderConfirmationFragment) target;
                // Opens the e-ticket URL first, then reports the done click to the view model.
                fragment.startWebDeepLink(fragment.getETicketUrl());
                fragment.viewModel.getValue().onDoneClicked();
                return;
            }
            case 4: {
                UnlimitedRollOverFragment fragment = (UnlimitedRollOverFragment) target;
                // info stays null when the live data holds no response or the response has no
                // subscribe button; the popup is still built and shown with that null.
                UnlimitedDataRollOverResponse.PopupInfo info = null;
                UnlimitedDataRollOverResponse response = fragment.getViewModel().responseLiveData.getValue();
                if (response != null) {
                    UnlimitedDataRollOverResponse.SubscribeButton popups = response.getSubscribeButton();
                    if (popups != null) {
                        info = popups.getPopupInfo();
                    }
                }
                String action = PurchaseAddonApiRequest.AddonAction.SUBSCRIBE.getValue();
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                Fragment previous = fragment.getChildFragmentManager()
                        .findFragmentByTag("UnlimitedRollOverConfirmDialogFragment");
                if (previous != null) {
                    transaction.remove(previous);
                }
                Context context = fragment.requireContext();
                UnlimitedDataRollOverViewModel viewModel = fragment.getViewModel();
                // The popup is given the subscribe action value and the fragment's view model, and
                // after show() it is stored in fragment.dialog.
                RolloverPopupDialog popupDialog = new RolloverPopupDialog(context, info, viewModel, action, null);
                popupDialog.show();
                fragment.dialog = popupDialog;
                return;
            }
            case 5: {
                ChangePlanPresenter presenter = (ChangePlanPresenter) target;
                ChangePlanCardData cardData = presenter.getPlanModel();
                ChangePlan changePlan;
                ChangePlanSummary summary;
                Action action;
                // The action is taken from cardData, its change plan and that plan's summary; a
                // null at any step yields a null action, which still reaches the navigator if
                // there is one.
                if (cardData != null && (changePlan = cardData.getChangePlan()) != null
                        && (summary = changePlan.getChangePlanSummary()) != null) {
                    action = summary.getAction();
                } else {
                    action = null;
                }
                IActionTypeController actionHandler = presenter.getNavigator();
                if (actionHandler != null) {
                    actionHandler.onAction(action, null);
                }
                SphereActionListener listener = presenter.getTracker();
                // A null cardData leaves currentPlan null, so the title falls back to empty.
                // A null listener throws below.
                ChangePlan currentPlan = cardData != null ? cardData.getChangePlan() : null;
                ChangePlanSummary currentSummary;
                String title;
                // Example: a plan whose summary has a null title also ends as "", so onMessage
                // never receives null.
                if (currentPlan == null || (currentSummary = currentPlan.getChangePlanSummary()) == null
                        || (title = currentSummary.getTitle()) == null) {
                    title = "";
                }
                listener.onMessage(title);
                return;
            }
            case 6:
                ((PayNowCard) target).onUpdateClicked(view);
                return;
            case 7: {
                WebViewFragment.ToolbarHolder holder = (WebViewFragment.ToolbarHolder) target;
                // onClose is a Kotlin (View, Int) -> Unit function; it is called with the clicked
                // view and 0, and throws NullPointerException if unset.
                kotlin.jvm.functions.Function2<View, Integer, kotlin.Unit> onClose = holder.onClose;
                onClose.invoke(view, 0);
                return;
            }
            case 8: {
                PollMoviesViewHolder holder = (PollMoviesViewHolder) target;
                // A PollPlayerPauseListener is handed to the player-ready callback, while the
                // video is hidden at once without waiting for it.
                holder.videoView.getYouTubePlayerWhenReady(new PollPlayerPauseListener());
                holder.setVideoVisible(false);
                return;
            }
            case 9: {
                OrderConfirmFragment fragment = (OrderConfirmFragment) target;
                // The result skips this fragment and goes straight to its parent, keyed by the
                // hash code of OrderConfirmFragment.Companion with result code 4;
                // requireParentFragment throws IllegalStateException when there is no parent.
                fragment.requireParentFragment().onActivityResult(OrderConfirmFragment.Companion.hashCode(), 4, null);
                return;
            }
            case 10: {
                LeaderboardFragment fragment = (LeaderboardFragment) target;
                IActionTypeController actionHandler = fragment.actionHandler;
                // Without an action handler nothing happens; with one, the terms-and-conditions
                // action under the leaderboard's user rank is sent, or null if any link is
                // missing.
                if (actionHandler != null) {
                    Leaderboard leaderboard = fragment.getViewModel().getLeaderboardData().getValue();
                    UserRank userRank;
                    TermsAndCondition terms;
                    Action action;
                    if (leaderboard != null && (userRank = leaderboard.getUserRank()) != null
                            && (terms = userRank.getTermsCondition()) != null) {
                        action = terms.getAction();
                    } else {
                        action = null;
                    }
                    actionHandler.onAction(action, null);
                }
                return;
            }
            case 11: {
                ManualDiagnosisFragment fragment = (ManualDiagnosisFragment) target;
                RalreTorViewModel viewModel = fragment.getViewModel();
                // The message resource id is pushed first, then the wireless-settings action
                // string, which travels through the error subject.
                viewModel.getMessageResIdSubject().onNext(R.string.manual_diagnosis_network_settings);
                viewModel.getErrorSubject().onNext("android.settings.WIRELESS_SETTINGS");
                return;
            }
            case 12: {
                PromotionDialogFragment dialog = (PromotionDialogFragment) target;
                dialog.dismiss();
                return;
            }
            case 13: {
                SphereDashboardFragment fragment = (SphereDashboardFragment) target;
                Card.Type type = fragment.getCardType();
                // Tracking happens only for a non-null card type: PHYSICAL reports
                // CardType.PHYSICAL and any other type VIRTUAL; a null type skips tracking but not
                // navigation.
                if (type != null) {
                    if (type == Card.Type.PHYSICAL) {
                        fragment.getTracker().trackTopUpClicked(CardType.PHYSICAL);
                    } else {
                        fragment.getTracker().trackTopUpClicked(CardType.VIRTUAL);
                    }
                }
                FragmentNavigator navigator = fragment.navigator;
                if (navigator != null) {
                    Bundle bundle = new Bundle();
                    // The card type is read a second time; its key, or null when there is no type,
                    // is put under "x-cardtype".
                    Card.Type currentType = fragment.getCardType();
                    bundle.putString("x-cardtype", currentType != null ? currentType.getKey() : null);
                    // Whatever fragment the navigator creates for 12014 gets this fragment's
                    // parent as target with request code 300; a null result is left alone.
                    Fragment next = navigator.createFragment(12014, false, bundle);
                    if (next != null) {
                        next.setTargetFragment(fragment.getParentFragment(), 300);
                    }
                }
                return;
            }
            case 14: {
                DeleteAccountSuccessDialog dialog = (DeleteAccountSuccessDialog) target;
                Fragment targetFragment = dialog.getTargetFragment();
                if (targetFragment != null) {
                    // RESULT_OK goes to the target before
                    // the dialog is dismissed.
                    targetFragment.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, null);
                }
                // The Dialog is dismissed only if the fragment currently holds one.
                Dialog shownDialog = dialog.getDialog();
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 15:
                // Delegates to a static handler on the fragment class with the fragment and the
                // clicked view.
                SphereTransactionDetailFragment.handleClick((SphereTransactionDetailFragment) target, view);
                return;
            case 16: {
                SpherePassportFragment fragment = (SpherePassportFragment) target;
                FragmentNavigator navigator = fragment.getNavigator();
                if (navigator != null) {
                    // Same pattern as case 13 without a bundle: the fragment created for 12021
                    // targets this fragment itself with request code 1000.
                    Fragment next = navigator.createFragment(12021, false, null);
                    if (next != null) {
                        next.setTargetFragment(fragment, 1000);
                    }
                }
                return;
            }
            default: {
                // Any other caseId needs target to be a FragmentActivity, since a plain Activity
                // fails the second cast; a new TelsaDexDialog is shown on each click under the tag
                // "RatingChatDialog".
                Activity activity = (Activity) target;
                FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                new TelsaDexDialog().show(supportFragmentManager, "RatingChatDialog");
                return;
            }
        }
    }
}
