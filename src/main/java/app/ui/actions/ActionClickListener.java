/*
 * Routes a click to one of eighteen handlers picked by kind. Kinds 0 to 16 each cast target to a
 * specific dialog, fragment, adapter or view, and every other value falls to the passport result
 * fragment. Each branch casts first, so a target of the wrong type fails with ClassCastException
 * before any handler code runs. Branches dismiss dialogs, update view models, record tracking
 * events or navigate; they share no state with one another, and only kind 15 uses the clicked
 * view.
 */
package app.ui.actions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.addon.DiscountAddonView;
import app.analytics2.IActionTypeController;
import app.binding.FaqListBinding;
import app.callbacks4.BillsAdapter;
import app.core.Preconditions;
import app.counter.CounterView;
import app.instrumentation.ClickStreamTracker;
import app.ralretor.RalreTorViewModel;
import app.profile.ProfileViewModel;
import app.settings.FeatureFlags;
import app.shop.bottomsheet.ProductVariantsBottomSheet;
import app.shop2.AddonTracker;
import insurance2.ProfileMenuAdapter;
import insurance3.InsuranceCoverageReport;
import map.FragmentNavigator;
import quest.tracking.QuestTrackingEvents;

import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.selfcare.dashboard.telco.view.cards.payment.payoutstanding.dialog.IntlPayOutstandingDialog;
import com.alsabex.selfcare.faq.category.CategoryFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceCoverageInfoScreen;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.v2.badges.RouletteFragment;
import com.alsabex.selfcare.v2.dialogs.ProductPopupBottomSheetDialog;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.countryselect.SphereCountriesAdapter;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportResultFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener shared by several screens; {@code kind} selects which screen's handler runs.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 16 each expect their own target type, and any other
     * value takes the default branch.
     */
    public final int kind;
    /**
     * The screen object the chosen branch acts on, held for the listener's lifetime and cast again
     * on every click.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0: the all-bills-paid listener is optional and fires before the dialog is
                // dismissed; the dialog closes whether or not one is set.
                IntlPayOutstandingDialog intlPayOutstandingDialog = (IntlPayOutstandingDialog) this.target;
                Preconditions.checkNotNullParameter(intlPayOutstandingDialog, "this$0");
                IntlPayOutstandingDialog.OnAllBillsPaidListener onAllBillsPaidListener = intlPayOutstandingDialog.listener;
                if (onAllBillsPaidListener != null) {
                    onAllBillsPaidListener.onAllBillsPaid();
                }
                intlPayOutstandingDialog.dismiss();
                return;
            case 1:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                Preconditions.checkNotNullParameter(categoryFragment, "this$0");
                // Kind 1 fades the content view to full opacity over 400 ms, hides the network
                // error layout, then asks the fragment for data again; binding must be set, and it
                // is checked on each of its two reads.
                FaqListBinding faqListBinding = categoryFragment.binding;
                if (faqListBinding != null) {
                    faqListBinding.contentView.animate().alpha(1.0f).setDuration(400).start();
                    FaqListBinding faqListBinding2 = categoryFragment.binding;
                    if (faqListBinding2 != null) {
                        faqListBinding2.networkErrorLayout.setVisibility(View.GONE);
                        categoryFragment.requestData();
                        return;
                    }
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            case 2:
                NCLEventDiscoverFragment nCLEventDiscoverFragment = (NCLEventDiscoverFragment) this.target;
                Preconditions.checkNotNullParameter(nCLEventDiscoverFragment, "this$0");
                // Kind 2 hands the click entirely to the fragment's filter screen.
                nCLEventDiscoverFragment.openFilterScreen();
                return;
            case 3:
                InsuranceCoverageInfoScreen insuranceCoverageInfoScreen = (InsuranceCoverageInfoScreen) this.target;
                Preconditions.checkNotNullParameter(insuranceCoverageInfoScreen, "this$0");
                // Kind 3 puts the partner URL under the key "url". If the fragment has no
                // navigator, nothing opens. A missing coverage report throws before any
                // navigation.
                Bundle bundle = new Bundle();
                InsuranceCoverageReport insuranceCoverageReport = insuranceCoverageInfoScreen.coverageReport;
                if (insuranceCoverageReport != null) {
                    bundle.putString("url", insuranceCoverageReport.getPartnerUrl());
                    FragmentNavigator fragmentNavigator = insuranceCoverageInfoScreen.getListener();
                    if (fragmentNavigator != null) {
                        fragmentNavigator.createFragment(2049, false, bundle);
                        return;
                    }
                    return;
                }
                Preconditions.throwUninitialized("insuranceCoverageReport");
                throw null;
            case 4:
                SplashAnimationActivity.IntroPageFragment introPageFragment = (SplashAnimationActivity.IntroPageFragment) this.target;
                Preconditions.checkNotNullParameter(introPageFragment, "this$0");
                // Kind 4 runs the intro page's onBound callback with no arguments.
                introPageFragment.getOnBound().invoke();
                return;
            case 5:
                BillsAdapter billsAdapter = (BillsAdapter) this.target;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                // Kind 5 sets the view model's itemClicked value to TRUE on each click.
                billsAdapter.viewModel.itemClicked.setValue(Boolean.TRUE);
                return;
            case 6:
                CommonActionDialog commonActionDialog = (CommonActionDialog) this.target;
                // Kind 6 passes the click straight to the dialog's pending-dialog display.
                commonActionDialog.showPendingDialog();
                return;
            case 7:
                OutstandingBillDialogFragment outstandingBillDialogFragment = (OutstandingBillDialogFragment) this.target;
                int billDialogInit = OutstandingBillDialogFragment.CLASS_INIT;
                Preconditions.checkNotNullParameter(outstandingBillDialogFragment, "this$0");
                // Kind 7 only dismisses the outstanding bill dialog.
                outstandingBillDialogFragment.dismiss();
                return;
            case 8:
                ProfileMenuAdapter profileMenuAdapter = (ProfileMenuAdapter) this.target;
                Preconditions.checkNotNullParameter(profileMenuAdapter, "this$0");
                ProfileViewModel profileViewModel = profileMenuAdapter.getViewModel();
                // Kind 8 tracks the click first. The saved state is then replaced by a fresh
                // Bundle before the flag is written, so keys from an earlier bundle do not carry
                // over.
                Objects.requireNonNull(profileViewModel);
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("b96b7b11-e340-432f-a009-3b7c2431746a");
                ClickStreamTracker.track("f75b7386-6943-41f8-9109-4913044e58ac", ViewIdentifierType.uuid, (Integer) null, UserAction.click, arrayList);
                profileViewModel.setSavedState(new Bundle());
                profileViewModel.getSavedState().putBoolean("IS_FROM_SETTINGS", false);
                // The status code is set last, after the new bundle already holds IS_FROM_SETTINGS
                // as false.
                profileViewModel.getStatusCode().setValue(2009);
                return;
            case 9:
                CounterView counterView = (CounterView) this.target;
                Preconditions.checkNotNullParameter(counterView, "this$0");
                // Kind 9 steps the selection up by one and refreshes the buttons with the new
                // value; for example, index 2 becomes 3 and updateButtons(3) runs.
                counterView.setSelectedIndex(counterView.getSelectedIndex() + 1);
                counterView.updateButtons(counterView.getSelectedIndex());
                return;
            case 10:
                RouletteFragment rouletteFragment = (RouletteFragment) this.target;
                Preconditions.checkNotNullParameter(rouletteFragment, "this$0");
                // Kind 10 does nothing when no action is set. With an action, challengeTitle must
                // be set, the spin is tracked, and the action then goes to the handler with a null
                // second argument. Tracking still happens when no handler is set.
                if (rouletteFragment.action != null) {
                    QuestTrackingEvents rewardViewModel = rouletteFragment.getRewardViewModel();
                    String str = rouletteFragment.challengeTitle;
                    if (str != null) {
                        rewardViewModel.trackSpinAndWinSecondary(str);
                        IActionTypeController actionHandler2 = rouletteFragment.actionHandler;
                        if (actionHandler2 != null) {
                            actionHandler2.onAction(rouletteFragment.action, null);
                            return;
                        }
                        return;
                    }
                    Preconditions.throwUninitialized("challengeTitle");
                    throw null;
                }
                return;
            case 11:
                ProductPopupBottomSheetDialog productPopupBottomSheetDialog = (ProductPopupBottomSheetDialog) this.target;
                int defaultPosition = ProductPopupBottomSheetDialog.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(productPopupBottomSheetDialog, "this$0");
                // Kind 11 records the cancel only when the discount add-on carries cancel details;
                // the dialog is dismissed either way.
                DiscountAddon.Cancel cancel = productPopupBottomSheetDialog.getDiscountAddon().getCancel();
                if (cancel != null) {
                    ClevertapUtils.INSTANCE.trackDiscountCancel(cancel);
                }
                productPopupBottomSheetDialog.dismiss();
                return;
            case 12:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                RalreTorViewModel viewModel = ralreTorFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Kind 12 creates a flags object on each click. When auto boost is enabled, the
                // auto boost message and finish code 1007 are emitted; otherwise the add-on
                // message and 1001. In both cases the message goes first.
                if (FeatureFlags.FeatureFlagsFactory.INSTANCE.createFlags().isAutoBoostFeatureEnabled()) {
                    viewModel.getMessageResIdSubject().onNext(R.string.network_diagnosis_auto_boost_instrument);
                    viewModel.getFinishSubject().onNext(1007);
                    return;
                }
                viewModel.getMessageResIdSubject().onNext(R.string.network_diagnosis_add_on);
                viewModel.getFinishSubject().onNext(1001);
                return;
            case 13:
                DiscountAddonView discountAddonView = (DiscountAddonView) this.target;
                int defaultViewType = DiscountAddonView.DEFAULT_VIEW_TYPE;
                Preconditions.checkNotNullParameter(discountAddonView, "this$0");
                // Kind 13 only dismisses the discount add-on view.
                discountAddonView.dismiss();
                return;
            case 14:
                ProductVariantsBottomSheet productVariantsBottomSheet = (ProductVariantsBottomSheet) this.target;
                Preconditions.checkNotNullParameter(productVariantsBottomSheet, "this$0");
                // Kind 14 dismisses the sheet before tracking the close; a null selected item id
                // is sent as an empty string.
                productVariantsBottomSheet.dismiss();
                AddonTracker addons = productVariantsBottomSheet.shopInstrumentation.getAddons();
                String itemId = productVariantsBottomSheet.selectedItem.getId();
                if (itemId == null) {
                    itemId = "";
                }
                addons.trackClose(itemId, ViewIdentifierType.boost.name(), (String) null);
                return;
            case 15:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                int speedTestInit = SpeedTestFragment.CLASS_INIT;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                // Kind 15 starts the speed test, then spins the clicked view a full turn over 500
                // ms; a null view, or a null at any animator step, skips only the spin.
                speedTestFragment.getViewModel().runSpeedTest();
                if (view != null) {
                    ViewPropertyAnimator animator = view.animate();
                    if (animator != null) {
                        // rotationBy is relative, so a second click mid-spin at 180 degrees
                        // animates on to 540 instead of restarting from 0.
                        ViewPropertyAnimator rotation = animator.rotationBy(360.0f);
                        if (rotation != null) {
                            ViewPropertyAnimator duration = rotation.setDuration(500);
                            if (duration != null) {
                                duration.start();
                            }
                        }
                    }
                }
                return;
            case 16:
                SphereCountriesAdapter sphereCountriesAdapter = (SphereCountriesAdapter) this.target;
                int footerViewType = SphereCountriesAdapter.FooterViewHolder.VIEW_TYPE;
                Preconditions.checkNotNullParameter(sphereCountriesAdapter, "this$0");
                // Kind 16 puts the country adapter into searching mode.
                sphereCountriesAdapter.setSearching(true);
                return;
            default:
                SphereActivatePassportResultFragment sphereActivatePassportResultFragment = (SphereActivatePassportResultFragment) this.target;
                Preconditions.checkNotNullParameter(sphereActivatePassportResultFragment, "this$0");
                // Any other kind, negative or above 16, triggers the activity's back press;
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                sphereActivatePassportResultFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
