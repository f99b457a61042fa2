/*
 * Dispatches button clicks to one of twelve screen owners. The constructor stores an owner and a
 * kind number. `onClick` switches on the kind, casts the owner, and runs that owner's reaction:
 * dismissing a dialog, navigating, sending tracking, or opening a dialog or bottom sheet. Kinds 0
 * to 10 have their own branch, and any other kind submits the OTP form. The clicked view itself is
 * never read, so one handler type can serve unrelated buttons.
 */
package app.ui.observers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.bonus.ActionRunnable;
import app.callbacks4.BillsAdapter;
import app.callbacks5.DeferredTaskRunnable;
import app.core.Preconditions;
import app.dashboard.birthday.BirthdayCard;
import app.dashboard.paynow.OutstandingBillCard;
import app.instrumentation.ClickStreamTracker;
import app.measurement.AppUtils;
import app.measurement.AppUtils;
import app.observers2.TelleLinBottomSheet;
import app.purchase.actions.ShareOrPurchaseAction;
import insurance2.ProfileMenuAdapter;
import map.FragmentNavigator;
import subscription3.PlanUpdateDialog;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.data.model.PortInStatusModel;
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLOnboardingUserChoiceFragment;
import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import com.alsabex.selfcare.ui.fragment.EarlyUpgradeFragment;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaDeliveryDetailsFragment;
import com.alsabex.selfcare.v2.login.OTPFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereDeliverySlotBottomSheet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// Shared click listener; kind selects which owner's handler runs.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in `onClick`. Values 0 to 10 select a dedicated case, and any other value
     * submits the OTP.
     */
    public final int kind;
    /**
     * The owner each branch casts to. Its type must match `kind`, or the click fails with a
     * ClassCastException.
     */
    public final Object target;

    /**
     * Takes the owner first and the kind second; the pairing is only checked by the casts at click
     * time.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String string;
        String str = null;
        switch (this.kind) {
            case 0:
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.target;
                int i = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                movieDetailsFragment.onBackClicked();
                return;
            case 1:
                TelleLinBottomSheet telleLinBottomSheet = (TelleLinBottomSheet) this.target;
                int i2 = TelleLinBottomSheet.INITIAL_POSITION;
                Preconditions.checkNotNullParameter(telleLinBottomSheet, "this$0");
                telleLinBottomSheet.dismiss();
                return;
            case 2:
                NCLOnboardingUserChoiceFragment nCLOnboardingUserChoiceFragment = (NCLOnboardingUserChoiceFragment) this.target;
                Preconditions.checkNotNullParameter(nCLOnboardingUserChoiceFragment, "this$0");
                // Chooses between two fixed view identifiers, depending on which onboarding choice
                // this fragment shows.
                if (nCLOnboardingUserChoiceFragment.isTelcoPlansChoice()) {
                    string = "38ad5a01-a547-4a94-87b1-1f77f479fa17";
                } else {
                    string = "82f27d51-9bb9-4344-a069-8ae9e99353af";
                }
                ViewIdentifierType viewIdentifierType = ViewIdentifierType.uuid;
                UserAction userAction = UserAction.click;
                // Sends the click event with the fragment's tracking id wrapped as a one-element
                // list.
                ClickStreamTracker.send(string, viewIdentifierType, null, userAction, AppUtils.singletonList2(nCLOnboardingUserChoiceFragment.getTrackingId()), null);
                Intent intent = new Intent();
                Context requireContext = nCLOnboardingUserChoiceFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                com.alsabex.selfcare.v2.login.LaunchIntents.pointAtHome(intent, requireContext, false);
                // Flags the home screen that it was opened from the onboarding choice.
                intent.putExtra("IS_FROM_ONBOARDING_CHOICE", true);
                nCLOnboardingUserChoiceFragment.startActivity(intent);
                // Finishing the host activity keeps Back from returning to the choice screen. A
                // detached fragment has no activity, so only the launch happens.
                Activity activity = nCLOnboardingUserChoiceFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 3:
                SplashAnimationActivity splashAnimationActivity = (SplashAnimationActivity) this.target;
                int i3 = SplashAnimationActivity.INITIAL_INDEX;
                Preconditions.checkNotNullParameter(splashAnimationActivity, "this$0");
                Intent intent2 = new Intent();
                com.alsabex.selfcare.v2.login.LaunchIntents.pointAtLogin(intent2, splashAnimationActivity);
                intent2.putExtra("NAV_BUY_PLAN", true);
                // Launches a copy of the login intent that carries the buy-plan flag, then
                // finishes the splash screen.
                splashAnimationActivity.startActivity(new Intent(intent2));
                splashAnimationActivity.finish();
                return;
            case 4:
                BillsAdapter billsAdapter = (BillsAdapter) this.target;
                Preconditions.checkNotNullParameter(billsAdapter, "this$0");
                // Clicking clears the adapter view model's navigation action by setting it to
                // null.
                billsAdapter.viewModel.getNavigationAction().setValue(null);
                return;
            case 5:
                BirthdayCard birthdayCard = (BirthdayCard) this.target;
                // Without birthday bonus data, the click does nothing.
                if (birthdayCard.birthdayBonus != null) {
                    final String bonusCode = birthdayCard.birthdayBonus.getBirthdayBonusSummary().getBonusId();
                    final Long expiryTimestamp = birthdayCard.birthdayBonus.getBirthdayBonusSummary().getExpireBy();
                    // The expiry is taken as epoch milliseconds and formatted as "dd MMM yyyy" in
                    // the device time zone. For example, 0 in a UTC zone gives "01 Jan 1970". A
                    // missing expiry, or a formatting failure, leaves the date text empty.
                    if (expiryTimestamp != null) {
                        try {
                            TimeZone timeZone = TimeZone.getDefault();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                            simpleDateFormat.setTimeZone(timeZone);
                            str = simpleDateFormat.format(new Date(expiryTimestamp.longValue()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            str = "";
                        }
                    } else {
                        str = "";
                    }
                    // The formatted expiry is inserted into the dialog description string.
                    final String string3 = birthdayCard.context.getString(R.string.birthday_bonus_use_now_description, str);
                    final DeferredTaskRunnable deferredTaskRunnable = new DeferredTaskRunnable(birthdayCard, 2);
                    final String string4 = birthdayCard.context.getString(R.string.birthday_bonus_dialog_title);
                    Context context = birthdayCard.context;
                    if (context == null) {
                        return;
                    }
                    // When the security lock is on, the account dialog opens instead, and the
                    // bonus dialog is not built.
                    if (DialogLauncher.isSecurityLockEnabled()) {
                        DialogLauncher.showAccountDialog(context);
                        return;
                    }
                    final CommonActionDialog.DialogConfig dialogConfig = new CommonActionDialog.DialogConfig();
                    // The primary action is built from the bonus id and kind 1. The success
                    // callback is the DeferredTaskRunnable of kind 2 created above.
                    dialogConfig.primaryAction = new ShareOrPurchaseAction(bonusCode, 1);
                    dialogConfig.title = string4;
                    dialogConfig.description = string3;
                    dialogConfig.priceText = "";
                    dialogConfig.footerText = "";
                    // Tapping the action closes the dialog; the remaining fields only style it.
                    dialogConfig.finishOnTap = true;
                    dialogConfig.toolbarColorRes = R.color.white;
                    dialogConfig.closeIconRes = R.drawable.ic_close_dark;
                    dialogConfig.titleColor = R.color.circlesText_01;
                    dialogConfig.successCallback = deferredTaskRunnable;
                    dialogConfig.buttonBackgroundRes = R.drawable.selector_button_purple;
                    dialogConfig.buttonTextColorRes = R.color.purple;
                    dialogConfig.buttonText = context.getString(R.string.birthday_bonus_dialog_confirm);
                    dialogConfig.launch(context);
                    return;
                }
                return;
            case 6:
                FragmentNavigator fragmentNavigator = ((OutstandingBillCard) this.target).navigator;
                if (fragmentNavigator != null) {
                    // Opens page 2004 through the card's navigator. The click does nothing when no
                    // navigator has been set.
                    fragmentNavigator.createPageFragment(2004, true);
                    return;
                }
                return;
            case 7:
                EarlyUpgradeFragment earlyUpgradeFragment = (EarlyUpgradeFragment) this.target;
                Preconditions.checkNotNullParameter(earlyUpgradeFragment, "this$0");
                PortInStatusModel portInStatusModel = earlyUpgradeFragment.getPortInStatus();
                if (portInStatusModel != null) {
                    // Requires a port-in status; the runnable handed to passcode validation holds
                    // both the status and the fragment.
                    DialogLauncher.launchPasscodeValidation(new ActionRunnable(portInStatusModel, earlyUpgradeFragment, 1));
                    return;
                }
                return;
            case 8:
                ProfileMenuAdapter profileMenuAdapter = (ProfileMenuAdapter) this.target;
                Preconditions.checkNotNullParameter(profileMenuAdapter, "this$0");
                // The click only sets status code 2004 on the menu view model; observers of that
                // code react to it.
                profileMenuAdapter.getViewModel().getStatusCode().setValue(2004);
                return;
            case 9:
                PlanUpdateDialog planUpdateDialog = (PlanUpdateDialog) this.target;
                Preconditions.checkNotNullParameter(planUpdateDialog, "this$0");
                planUpdateDialog.dismiss();
                return;
            case 10:
                PriveRiaDeliveryDetailsFragment priveRiaDeliveryDetailsFragment = (PriveRiaDeliveryDetailsFragment) this.target;
                Preconditions.checkNotNullParameter(priveRiaDeliveryDetailsFragment, "this$0");
                List list = priveRiaDeliveryDetailsFragment.getViewModel().getFamilyPlans();
                if (list != null) {
                    SphereDeliverySlotBottomSheet sphereDeliverySlotBottomSheet = new SphereDeliverySlotBottomSheet();
                    Bundle bundle = new Bundle();
                    // The plans are copied into an ArrayList, because Bundle only accepts that
                    // type for a parcelable list.
                    bundle.putParcelableArrayList("items", new ArrayList<>(list));
                    sphereDeliverySlotBottomSheet.setArguments(bundle);
                    // Making this fragment the target, with request code 10206, lets the sheet
                    // reach it.
                    sphereDeliverySlotBottomSheet.setTargetFragment(priveRiaDeliveryDetailsFragment, 10206);
                    // Shown under the sheet's class name as its tag; a null family plan list opens
                    // nothing.
                    app.util.AppUtils.showDialogIfAdded(priveRiaDeliveryDetailsFragment, sphereDeliverySlotBottomSheet, "SphereDeliverySlotBottomSheet", null, 4);
                    return;
                }
                return;
            default:
                OTPFragmentV2 oTPFragmentV2 = (OTPFragmentV2) this.target;
                int i8 = OTPFragmentV2.OTP_LENGTH;
                Preconditions.checkNotNullParameter(oTPFragmentV2, "this$0");
                // Any unlisted kind submits the OTP entered in the form.
                oTPFragmentV2.submitOtp();
                return;
        }
    }
}
