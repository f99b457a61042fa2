/*
 * Routes a view click to one of seventeen handlers chosen by the integer kind given at
 * construction. The stored target is cast to the type that kind expects. The branches toggle an
 * expandable article description, invoke stored callbacks, close screens, log a dialog click,
 * start payment actions, open an order's article page, move on to a delivery-details screen,
 * toggle a speed test and save settings. Apart from the two final fields, nothing is kept between
 * clicks. A target whose type does not match its kind fails with a ClassCastException at click
 * time.
 */
package app.article;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.measurement.AppUtils;

import app.animation.ViewUtils;

import app.adapters.NavigatorOwner;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.selfcare.data.map.NCLEventArticleFragment;
import com.alsabex.selfcare.discover.movies.MoviesSearchFragment;
import com.alsabex.selfcare.discover.widgets.TwoButtonImageDialog;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.custom.ExpandableTextView;
import com.alsabex.selfcare.ui.dashboard.paynow.CreditCapCardViewGraphApiV2;
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils;
import com.alsabex.selfcare.ui.dialog.WhitePagesListingDialog;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaAddSimsFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.login.LoginSignupMVVMFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.activate.SphereActivatePhysicalCardFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment;

import com.google.gson.JsonObject;

import app.textexpand.CollapseAnimatorListener;
import app.textexpand.CollapseHeightUpdateListener;
import app.textexpand.ExpandAnimatorListener;
import app.textexpand.ExpandHeightUpdateListener;

import app.orderhistory.OrderHistory;

import app.ralretor.RalreTorViewModel;

import app.callbacks4.BillsAdapter;

import app.payment2.PayNowCurrentCard;

import app.analytics2.IActionTypeController;

import app.analytics.sphere.PassportActivationTracker;

import accountoptions.ActionsOption;

import app.tracking.PriveRiaTracker;

import app.instrumentation.ClickStreamTracker;

import app.sim.model.PlanSummaryData;

import app.core.Preconditions;

import map.FragmentNavigator;


import java.util.ArrayList;
import java.util.Objects;

import app.functions.Provider;

import app.functions.TriFunction;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: values 0 to 15 map to the explicit cases, and any other value
     * runs the SphereActivatePassportFragment branch.
     */
    public final int kind;
    /**
     * Receiver of the click, which may be a fragment, adapter, dialog or callback; its runtime
     * type must match what kind expects.
     */
    public final Object target;

    public MultiClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 flips the article description between collapsed and expanded. The label is
            // chosen from the state before the flip: an expanded text gets the see-all string
            // because it is about to collapse, and a collapsed text gets the show-less string.
            case 0:
                NCLEventArticleFragment nCLEventArticleFragment = (NCLEventArticleFragment) this.target;
                int counter = NCLEventArticleFragment.instanceCounter;
                Preconditions.checkNotNullParameter(nCLEventArticleFragment, "this$0");
                TextView textView = nCLEventArticleFragment.seeAllButton;
                // If either view is not bound yet, the branch ends by throwing before anything on
                // screen changes.
                if (textView == null) {
                    Preconditions.throwUninitialized("descriptionFullLink");
                    throw null;
                }
                ExpandableTextView expandableTextView = nCLEventArticleFragment.detailsText;
                if (expandableTextView == null) {
                    Preconditions.throwUninitialized("descriptionDetails");
                    throw null;
                }
                textView.setText(expandableTextView.getExpanded() ? nCLEventArticleFragment.getString(R.string.ncl_event_article_see_all) : nCLEventArticleFragment.getString(R.string.ncl_event_article_show_less));
                ExpandableTextView expandableTextView2 = nCLEventArticleFragment.detailsText;
                if (expandableTextView2 == null) {
                    Preconditions.throwUninitialized("descriptionDetails");
                    throw null;
                }
                boolean expanded = expandableTextView2.getExpanded();
                // Collapse path. It is skipped while an animation is running, so taps during an
                // animation change only the label. Listeners hear of the collapse before the
                // animator starts.
                if (expanded) {
                    if (expanded && !expandableTextView2.getAnimating()) {
                        for (ExpandableTextView.ExpandListener collapseListener : expandableTextView2.getListeners()) {
                            collapseListener.onCollapsed(expandableTextView2);
                        }
                        // Animates from the current height down to 0. For example, a description
                        // measured at 480 px is driven through values from 480 to 0 over
                        // getAnimationDuration(); the attached listeners apply each value and
                        // handle the end.
                        int measuredHeight = expandableTextView2.getMeasuredHeight();
                        expandableTextView2.setAnimating(true);
                        ValueAnimator collapseAnimator = ValueAnimator.ofInt(measuredHeight, 0);
                        collapseAnimator.addUpdateListener(new CollapseHeightUpdateListener(expandableTextView2));
                        collapseAnimator.addListener(new CollapseAnimatorListener(expandableTextView2));
                        collapseAnimator.setInterpolator(expandableTextView2.getCollapseInterpolator());
                        collapseAnimator.setDuration(expandableTextView2.getAnimationDuration()).start();
                    }
                } else if (!expanded && !expandableTextView2.getAnimating() && expandableTextView2.getMaxLines() >= 0) {
                    for (ExpandableTextView.ExpandListener expandListener : expandableTextView2.getListeners()) {
                        expandListener.onExpanded(expandableTextView2);
                    }
                    // Measure the collapsed size first, then the full size with unlimited lines
                    expandableTextView2.measure(View.MeasureSpec.makeMeasureSpec(expandableTextView2.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    expandableTextView2.setAnimating(true);
                    // Lifting the line limit before the second measure makes getMeasuredHeight
                    // report the height of the whole text, which the animator uses as its end
                    // value.
                    expandableTextView2.setMaxLines(Integer.MAX_VALUE);
                    expandableTextView2.measure(View.MeasureSpec.makeMeasureSpec(expandableTextView2.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // The expansion starts at 0 rather than at the collapsed height. For example,
                    // a full height of 720 px makes ExpandHeightUpdateListener receive values from
                    // 0 up to 720.
                    ValueAnimator expandAnimator = ValueAnimator.ofInt(0, expandableTextView2.getMeasuredHeight());
                    expandAnimator.addUpdateListener(new ExpandHeightUpdateListener(expandableTextView2));
                    expandAnimator.addListener(new ExpandAnimatorListener(expandableTextView2));
                    expandAnimator.setInterpolator(expandableTextView2.getExpandInterpolator());
                    expandAnimator.setDuration(expandableTextView2.getAnimationDuration()).start();
                }
                return;
            // Kind 1 calls a stored no-argument callback; a null target makes the click do nothing
            // instead of failing.
            case 1:
                Provider provider = (Provider) this.target;
                if (provider != null) {
                    provider.invoke();
                    return;
                }
                return;
            // Kind 2 sends a click event to the click-stream tracker, hides the keyboard for the
            // fragment's view, and then triggers back navigation on the host activity. A fragment
            // with no activity gets only the tracking and keyboard steps.
            case 2:
                MoviesSearchFragment moviesSearchFragment = (MoviesSearchFragment) this.target;
                int defaultPosition = MoviesSearchFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(moviesSearchFragment, "this$0");
                ClickStreamTracker.send("bfe9b001-03ef-4b95-9043-947996ec1413", ViewIdentifierType.movies, null, UserAction.click, AppUtils.toArrayList(new String[]{"0d8a9832-9671-11e9-bc42-526af7764f64"}), null);
                ViewUtils.hideKeyboard(moviesSearchFragment.getView());
                ComponentActivity activity = moviesSearchFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            // Kind 3 dismisses the dialog first. Only for the ENABLE_NOTIFICATION action type does
            // it then log a click that carries the parent page id and a JSON property "buttonText"
            // set to the secondary button text. Every other action type only dismisses.
            case 3:
                TwoButtonImageDialog twoButtonImageDialog = (TwoButtonImageDialog) this.target;
                int initialIndex = TwoButtonImageDialog.INITIAL_INDEX;
                Preconditions.checkNotNullParameter(twoButtonImageDialog, "this$0");
                twoButtonImageDialog.dismissSafely();
                // The dialog's fields are read after dismissSafely returns, and each read of
                // dialogInfo carries its own null check.
                TwoButtonImageDialog.DialogInfo dialogInfo = twoButtonImageDialog.dialogInfo;
                if (dialogInfo == null) {
                    Preconditions.throwUninitialized("dialogInfo");
                    throw null;
                }
                switch (dialogInfo.getActionType()) {
                    case ENABLE_NOTIFICATION:
                        TwoButtonImageDialog.DialogInfo dialogInfo2 = twoButtonImageDialog.dialogInfo;
                        if (dialogInfo2 == null) {
                            Preconditions.throwUninitialized("dialogInfo");
                            throw null;
                        }
                        String parentPageId = dialogInfo2.getParentPageId();
                        JsonObject properties = new JsonObject();
                        TwoButtonImageDialog.DialogInfo dialogInfo3 = twoButtonImageDialog.dialogInfo;
                        if (dialogInfo3 == null) {
                            Preconditions.throwUninitialized("dialogInfo");
                            throw null;
                        }
                        properties.addProperty("buttonText", dialogInfo3.getSecondaryButton());
                        twoButtonImageDialog.logClick("d2e8e549-4153-4e9e-8a30-0a4ee3de664e", parentPageId, properties);
                        break;
                    default:
                        break;
                }
                return;
            // Kind 4 forwards the pay-now click directly to the adapter's view model.
            case 4:
                BillsAdapter billsAdapter = (BillsAdapter) this.target;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                billsAdapter.viewModel.onPayNowClick();
                return;
            // Kind 5 passes the credit-cap bill's action to the tracker's onAction, with null as
            // the second argument. If the bill, its action or the tracker is null, the click is
            // ignored.
            case 5:
                CreditCapCardViewGraphApiV2 creditCapCardViewGraphApiV2 = (CreditCapCardViewGraphApiV2) this.target;
                Preconditions.checkNotNullParameter(creditCapCardViewGraphApiV2, "this$0");
                PayNowCurrentCard payNowCurrentCard = creditCapCardViewGraphApiV2.getCreditCapBill();
                if (payNowCurrentCard != null) {
                    Action action = payNowCurrentCard.getAction();
                    if (action != null) {
                        IActionTypeController actionHandler2 = creditCapCardViewGraphApiV2.getTracker();
                        if (actionHandler2 != null) {
                            actionHandler2.onAction(action, null);
                        }
                    }
                }
                return;
            // Kind 6 treats the click as a back press on the listing dialog.
            case 6:
                WhitePagesListingDialog whitePagesListingDialog = (WhitePagesListingDialog) this.target;
                int defaultResult = WhitePagesListingDialog.defaultResult;
                Preconditions.checkNotNullParameter(whitePagesListingDialog, "this$0");
                whitePagesListingDialog.onBackPressed();
                return;
            // Kind 7 asks the navigator to create page fragment 14006 with the flag false; when no
            // navigator is set, the click does nothing.
            case 7:
                NavigatorOwner navigatorOwner = (NavigatorOwner) this.target;
                int ownerDefault = NavigatorOwner.DEFAULT_INT;
                Preconditions.checkNotNullParameter(navigatorOwner, "this$0");
                FragmentNavigator fragmentNavigator = navigatorOwner.navigator;
                if (fragmentNavigator != null) {
                    fragmentNavigator.createPageFragment(14006, false);
                    return;
                }
                return;
            // Kind 8 joins the deeplink host with the selected order's event id and opens the
            // result through openUrl with false. For example, event id 42 gives the path
            // /article?feed_article_id=42 under that host. A missing selected order or event id
            // makes the click do nothing.
            case 8:
                OrderHistoryChildFragment orderHistoryChildFragment = (OrderHistoryChildFragment) this.target;
                int orderHistoryDefault = OrderHistoryChildFragment.DEFAULT_INT;
                Preconditions.checkNotNullParameter(orderHistoryChildFragment, "this$0");
                OrderHistory.Order order = orderHistoryChildFragment.selectedItem;
                if (order != null) {
                    String eventId = order.getEventId();
                    if (eventId != null) {
                        String articleUrl = "https://" + DeeplinkUtils.getHost(orderHistoryChildFragment.requireContext(), false) + "/article?feed_article_id=" + eventId;
                        app.animation.AppUtils.openUrl(orderHistoryChildFragment.requireContext(), articleUrl, false);
                        return;
                    }
                    return;
                }
                return;
            // Kind 9 first tracks the continue click with the button text, the localized
            // PriveRiaPurchase name and the child SIM count. It then copies the SIM count, the
            // plan detail lines and the price title into the view model's summary response. Only
            // after that does it show the next fragment, so the summary is filled in before the
            // delivery-details fragment is created.
            case 9:
                PriveRiaAddSimsFragment priveRiaAddSimsFragment = (PriveRiaAddSimsFragment) this.target;
                int initialSimCount = PriveRiaAddSimsFragment.INITIAL_SIM_COUNT;
                Preconditions.checkNotNullParameter(priveRiaAddSimsFragment, "this$0");
                PriveRiaTracker priveRiaTracker = priveRiaAddSimsFragment.getPresenter();
                String buttonText = priveRiaAddSimsFragment.getContinueButton().getText().toString();
                Item item = Item.PriveRiaPurchase;
                Context requireContext = priveRiaAddSimsFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                priveRiaTracker.trackButtonClick(buttonText, item.getLocalizedName(requireContext), priveRiaAddSimsFragment.getChildSimCount());
                priveRiaAddSimsFragment.getViewModel().simCount = priveRiaAddSimsFragment.getChildSimCount();
                PlanSummaryData planSummaryData = priveRiaAddSimsFragment.getViewModel().getSummaryResponse();
                ArrayList<String> planDetails = priveRiaAddSimsFragment.getPlanSummary().getAdapter().items;
                // Throws NullPointerException when the view model has no summary response yet,
                // before any detail list is set.
                Objects.requireNonNull(planSummaryData);
                Preconditions.checkNotNullParameter(planDetails, "<set-?>");
                planSummaryData.setPlanDetailsList(planDetails);
                priveRiaAddSimsFragment.getViewModel().getSummaryResponse().setTitlePrice(priveRiaAddSimsFragment.getPlanSummary().getPriceTitleText());
                Bundle bundle = new Bundle();
                PriveRiaDeliveryDetailsFragment priveRiaDeliveryDetailsFragment = new PriveRiaDeliveryDetailsFragment();
                priveRiaDeliveryDetailsFragment.setArguments(bundle);
                FragmentManager childFragmentManager = priveRiaAddSimsFragment.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // replace swaps out whatever fragment fills content_container in the child
                // fragment manager, and addToBackStack lets a back press undo the swap and return
                // here.
                transaction.replace(R.id.content_container, priveRiaDeliveryDetailsFragment, "PriveRiaDeliveryDetailsFragment");
                transaction.addToBackStack("PriveRiaDeliveryDetailsFragment");
                transaction.commit();
                return;
            // Kind 10 switches the login screen's input mode by passing true.
            case 10:
                LoginSignupMVVMFragment loginSignupMVVMFragment = (LoginSignupMVVMFragment) this.target;
                int loginDefault = LoginSignupMVVMFragment.DEFAULT;
                Preconditions.checkNotNullParameter(loginSignupMVVMFragment, "this$0");
                loginSignupMVVMFragment.updateInputMode(true);
                return;
            // Kind 11 makes the button a toggle. A RunningState finishes the test; any other
            // state, including no value yet, starts a test and then posts PendingState.
            case 11:
                ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) this.target;
                int initialValue = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
                RalreTorViewModel viewModel = reportDiagnosisFragment.getViewModel();
                if (viewModel.getSpeedTestRunState().getValue() instanceof RalreTorViewModel.SpeedTestRunState.RunningState) {
                    viewModel.finishSpeedTest();
                    return;
                }
                viewModel.startSpeedTest();
                viewModel.getSpeedTestRunState().postValue(RalreTorViewModel.SpeedTestRunState.PendingState.INSTANCE);
                return;
            // Kind 12 saves the marketing settings through the view model.
            case 12:
                MarketingSettingsFragment marketingSettingsFragment = (MarketingSettingsFragment) this.target;
                int marketingDefault = MarketingSettingsFragment.DEFAULT_INT;
                Preconditions.checkNotNullParameter(marketingSettingsFragment, "this$0");
                marketingSettingsFragment.getViewModel().saveSettings();
                return;
            // Kind 13 submits the entered activation code.
            case 13:
                SphereActivatePhysicalCardFragment sphereActivatePhysicalCardFragment = (SphereActivatePhysicalCardFragment) this.target;
                int physicalCardInitial = SphereActivatePhysicalCardFragment.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(sphereActivatePhysicalCardFragment, "this$0");
                sphereActivatePhysicalCardFragment.submitCode();
                return;
            // Kind 14 calls the stored three-argument callback with UNLOCK_CARD, null and
            // Integer.MAX_VALUE.
            case 14:
                TriFunction triFunction = (TriFunction) this.target;
                Preconditions.checkNotNullParameter(triFunction, "$callback");
                triFunction.invoke(AccountOption.Option.UNLOCK_CARD, null, Integer.MAX_VALUE);
                return;
            // Kind 15 triggers back navigation on the host activity. A null target fails with a
            // NullPointerException at getActivity, and a fragment with no activity makes the click
            // do nothing.
            case 15:
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.target;
                ComponentActivity activity2 = sphereTopupStatusFragment.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            // Kind 16 and any unlisted value refresh the passport view model with false and then
            // record the confirm click with the tracker.
            default:
                SphereActivatePassportFragment sphereActivatePassportFragment = (SphereActivatePassportFragment) this.target;
                Preconditions.checkNotNullParameter(sphereActivatePassportFragment, "this$0");
                sphereActivatePassportFragment.getViewModel().refresh(false);
                sphereActivatePassportFragment.getTracker().trackActivationConfirmClicked();
                return;
        }
    }
}
