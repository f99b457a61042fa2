/*
 * Runs one of thirteen click behaviours, chosen by the actionId given at construction, against a
 * target object whose expected type depends on that id. Each branch casts target to its screen or
 * dialog type, so a mismatched id and target fail with ClassCastException only when the view is
 * clicked. Ids 0 to 11 have explicit cases, and every other id, including negatives, falls to the
 * default branch, which expects a SphereCardOrderFragmentV2. Branches either call listeners and
 * view models held by the target, or start activities and dismiss dialogs. The listener keeps no
 * state beyond its two final fields.
 */
package app.ui.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.analytics2.IActionTypeController;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.core.Preconditions;
import logging.Logger2;
import map.FragmentNavigator;
import app.ralretor.RalreTorViewModel;
import app.rating.FireBaseResponse;
import app.rating.Star;
import app.dashboard.renewal.PlanRenewalCard;
import instrumentation.clevertap.ClevertapTracker;
import app.util.AppUtils;
import app.viewmodel.UiStateViewModel;
import app.activity.OrderSimActivity;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.planrenewal.PlanRenewal;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.dialog.OptionsPickerDialog;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment;
import com.alsabex.selfcare.ui.dialog.UpdateRoamingSettingsDialog;
import com.alsabex.selfcare.ui.dialog.delight.DelightRatingDialog;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2;
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment;
import com.alsabex.selfcare.v2.login.EmailSNSRegisterFragment;
import com.alsabex.selfcare.v2.main.onboarding.view.GuestOnboardingDialog;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereDeliveryReasonsBottomSheet;

import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Must be of the type the chosen branch casts to; a null target passes the cast and fails with
     * NullPointerException at its first use.
     */
    public final Object target;
    /**
     * Picks the switch branch in onClick: 0 to 11 are explicit cases, and any other value uses the
     * default branch.
     */
    public final int actionId;

    /**
     * Stores the pair without checking it, so a wrong combination only shows up when a click
     * arrives.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0 /*Option Picker*/: {
                OptionsPickerDialog dialog = (OptionsPickerDialog) target;
                // mViewHolder is read directly from the dialog field; null means the dialog's view
                // holder was never set up.
                OptionsPickerDialog.PickerViewHolder viewHolder = dialog.mViewHolder;
                if (viewHolder == null) {
                    Preconditions.throwUninitialized("mViewHolder");
                    // Ends the branch for the compiler; if throwUninitialized ever returned, this
                    // would raise a NullPointerException.
                    throw null;
                }
                // The picker's current value is used as an index into getOptions, so the picker's
                // range must match the list; for example, value 2 selects the third option.
                int position = viewHolder.getPicker().getValue();
                String value = dialog.getOptions().get(position);
                // The selection is reported only when both the launch state and its onSelected
                // callback exist, while the dialog is finished in every case.
                OptionsPickerDialog.PickerLaunch pickerState = dialog.getPickerState();
                if (pickerState != null) {
                    Function2<Integer, String, Unit> onSelected = pickerState.getOnSelected();
                    if (onSelected != null) {
                        onSelected.invoke(position, value);
                    }
                }

                dialog.finish();
                break;
            }
            case 1 /*Non Circle Fragment*/: {
                NCLFilterFragment fragment = (NCLFilterFragment) target;
                // Back is pressed only while isActivityAlive holds and an activity is attached, so
                // a click after detach does nothing.
                if (fragment.isActivityAlive()) {
                    ComponentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 2 /*Order Sim Activity*/: {
                OrderSimActivity activity = (OrderSimActivity) target;
                WebView webView = activity.mWebView;
                if (webView == null) {
                    Preconditions.throwUninitialized("mWebView");
                    throw null;
                }
                // Reloads whatever page the activity's WebView currently shows; mWebView must
                // already be initialized.
                webView.reload();
                break;
            }
            case 3 /*Plan Renewal Card*/: {
                PlanRenewalCard card = (PlanRenewalCard) target;
                // Without callbacks the click is ignored. Otherwise the action is read through
                // planRenewal, summary and button; if any of those is null, onAction still runs
                // with a null action.
                IActionTypeController actionHandler = card.getCallbacks();
                if (actionHandler != null) {
                    PlanRenewal planRenewal = card.getData().getPlanRenewal();
                    PlanRenewal.Summary summary;
                    PlanRenewal.Summary.Button button;
                    Action action;
                    if (planRenewal != null && (summary = planRenewal.getSummary()) != null
                            && (button = summary.getButton()) != null) {
                        action = button.getActionType();
                    } else {
                        action = null;
                    }

                    actionHandler.onAction(action, null);
                }
                break;
            }
            case 4 /* Update Roaming Setting */: {
                UpdateRoamingSettingsDialog dialog = (UpdateRoamingSettingsDialog) target;
                // Opens the system data roaming settings screen through the dialog's own
                // startActivity.
                dialog.startActivity(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
                break;
            }
            case 5 /*Delight Rating Dialog*/: {
                DelightRatingDialog dialog = (DelightRatingDialog) target;
                // Star choice falls back in order: the default star, then the five-star entry,
                // then a Star built with all-null arguments. For example, feedback data with no
                // default star but with a five-star entry uses that entry's app and web URLs.
                FireBaseResponse feedbackData = dialog.getFeedbackData();
                Star star;
                if (feedbackData == null || (star = feedbackData.getDefaultStar()) == null) {
                    FireBaseResponse fallbackData = dialog.getFeedbackData();
                    star = fallbackData != null ? fallbackData.getFiveStar() : null;
                    if (star == null) {
                        // 15: every field takes its default value
                        star = new Star((String) null, (String) null, (String) null, (String) null);
                    }
                }

                // Notifies the dialog of the submit action and sets userDismissAction before any
                // tracking or navigation, so both happen even if no intent is built later.
                dialog.onActionSelected(DelightRatingDialog.Action.SUBMIT_APP_RATING);
                dialog.userDismissAction = "submit_rating";
                ClevertapTracker tracker = dialog.getTracker();
                RatingBar ratingBar = dialog.ratingBar;
                if (ratingBar == null) {
                    Preconditions.throwUninitialized("ratingBar");
                    throw null;
                }
                // The rating is rounded to the nearest whole number before being turned into text.
                String rating = String.valueOf(kotlin.math.MathKt.roundToInt(ratingBar.getRating()));
                TextView rateOnMarketButton = dialog.rateOnMarketBtn;
                if (rateOnMarketButton == null) {
                    Preconditions.throwUninitialized("rateOnMarketBtn");
                    throw null;
                }
                // Tracking receives the rounded rating, the button's visible label and the
                // localized popup item name, in that order.
                String buttonText = rateOnMarketButton.getText().toString();
                Item item = Item.AppRatingPopup;
                Context context = dialog.requireContext();
                tracker.trackRatingClick(rating, buttonText, item.getLocalizedName(context));
                Intent intent;
                // Intent inputs are tried in order: the star's app URL, then its web URL, then a
                // market details string built from the host activity's package name. The chosen
                // input is passed to buildPlayStoreIntent a second time to get the intent that is
                // used.
                if (dialog.buildPlayStoreIntent(star.getAppUrl()) != null) {
                    intent = dialog.buildPlayStoreIntent(star.getAppUrl());
                } else if (dialog.buildPlayStoreIntent(star.getWebUrl()) != null) {
                    intent = dialog.buildPlayStoreIntent(star.getWebUrl());
                } else {
                    StringBuilder builder = new StringBuilder().append("market://details?id=");
                    Activity activity = dialog.getActivity();
                    intent = dialog.buildPlayStoreIntent(builder.append(activity != null ? activity.getPackageName() : null).toString());
                }

                // If none of the three inputs yields an intent, nothing starts. The launch is also
                // skipped when there is no host activity, and a missing handler is logged instead
                // of thrown.
                if (intent != null) {
                    try {
                        Activity activity = dialog.getActivity();
                        if (activity != null) {
                            activity.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Logger2.forTag("DelightRatingDialog").log("Silent death Market not found");
                    }
                }
                break;
            }
            case 6 /*Credit Cap Dialog*/: {
                CreditCapDialogFragment dialogFragment = (CreditCapDialogFragment) target;
                dialogFragment.dismiss();
                break;
            }
            case 7 /*MVVM Base Fragment*/: {
                MVVMBaseFragmentV2 fragment = (MVVMBaseFragmentV2) target;
                // mask 3: both optional arguments take their defaults
                fragment.getViewModel().load(false, null);
                break;
            }
            case 8 /*CategoriesFragment*/: {
                CategoriesFragment fragment = (CategoriesFragment) target;
                // Opens page 2053 through the fragment's navigator with false as the second
                // argument; with no navigator, the click does nothing.
                FragmentNavigator listener = fragment.getListener();
                if (listener != null) {
                    listener.createPageFragment(2053, false);
                }
                break;
            }
            case 9 /* EmailSNSRegisterFragment */:
                ((EmailSNSRegisterFragment) target).continueButton.performClick();
                break;
            case 10 /*Guest Onboarding Dialog*/: {
                GuestOnboardingDialog onboardingDialog = (GuestOnboardingDialog) target;
                // Dismisses only when a dialog is currently attached to the fragment.
                Dialog shownDialog = onboardingDialog.getDialog();
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                break;
            }
            case 11 /*Network Diagnosis Fragment*/: {
                RalreTorFragment fragment = (RalreTorFragment) target;
                RalreTorViewModel vm = fragment.getViewModel();
                // Pushes the manual-diagnosis message resource first and then the value 2058 to
                // the finish subject, in that order.
                vm.getMessageResIdSubject().onNext(R.string.network_diagnosis_to_manual_diagnosis);
                vm.getFinishSubject().onNext(2058);
                break;
            }
            default: {
                SphereCardOrderFragmentV2 fragment = (SphereCardOrderFragmentV2) target;
                // Uses the reasons the view model's live data currently holds; until it holds a
                // value, the click does nothing.
                List reasons = fragment.getViewModel().getReasonsLiveData().getValue();
                if (reasons != null) {
                    SphereDeliveryReasonsBottomSheet sheet = new SphereDeliveryReasonsBottomSheet();
                    Bundle args = new Bundle();
                    // The list is copied into an ArrayList because putParcelableArrayList requires
                    // one, and every element must be Parcelable.
                    args.putParcelableArrayList("items", new ArrayList<>(reasons));
                    sheet.setArguments(args);
                    // Request code 2 on the target fragment lets the sheet address its result to
                    // this fragment.
                    sheet.setTargetFragment(fragment, 2);
                    AppUtils.showDialogIfAdded(fragment, sheet, "SphereDeliveryReasonsBottomSheet", null, 4);
                }
                break;
            }
        }
    }
}
