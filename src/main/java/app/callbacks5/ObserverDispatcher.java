/*
 * Routes each LiveData value to one of fourteen handlers chosen by kind. The handlers update seat
 * totals, bill and contact-support screens, referral contact sync, a diagnosis email, progress
 * bars, speed-test text, card and passport activation results, email verification and a
 * delivery-reason selector. kind and target are fixed at construction, so an instance always runs
 * the same handler. The value and the target must have the types that handler casts them to. Kinds
 * 0 to 12 each have their own branch, and every other kind reaches the default usage-logs branch.
 */
package app.callbacks5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.analytics.sphere.SphereOnboardingTracker;
import app.animation.DialogHelper;
import app.binding.SpeedTestBinding;
import app.binding.SphereFormBinding;
import app.binding.PasscodeBinding;
import app.binding.ContactFormBinding;
import app.booking.EventSeatMap;
import app.core.Preconditions;
import app.dialog.RetryClickListener;
import app.faq.ticket.ContactUsAdapter;
import transform.HelpItemTransformer;
import util.ImageLoader;
import app.model2.DeliveryReason;
import app.passport.PassportActivationViewModel;
import app.passport.PassportListViewModel;
import app.prefs.AppConfig;
import app.prefs.SecurePreferences;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.model.EventSeatSectionType;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventTicketTypesView;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.contacts.ContactSyncUtil;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.activate.SphereActivatePhysicalCardFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.passport.SphereActivatePassportFragment;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;

import help.center.ContactUsResp;
import help.center.FooterLabel;
import help.center.OtherItemsItem;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Pair;

import map.FragmentNavigator;

import referral.ReferralDetails;

import service.errors.ServiceErrorMapper;

/* Shared LiveData observer; kind selects which screen's handler runs against the captured target. */
public final class ObserverDispatcher implements Observer {

    /**
     * Branch selector; 13, or any value outside 0 to 12, reaches the default branch.
     */
    public final int kind;
    /**
     * Object whose views or state a branch updates. Its class must match the branch, since each
     * branch casts it without a type check.
     */
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
            {
                SelectEventSeatFragment this$0 = (SelectEventSeatFragment) target;
                // The value pairs a seat total, which may be any Number, with a currency string.
                // The total is widened to double for the zero test and for formatting.
                Pair pair = (Pair) value;
                int DEFAULT_INDEX = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(this$0, "this$0");
                double currentSelectedSeatTotalAmt = ((Number) pair.getFirst()).doubleValue();
                String currency = (String) pair.getSecond();
                ViewGroup viewGroup = this$0.totalAmountLayout;
                // Each view field in this branch is checked before use. If one is unset, the
                // handler stops by throwing at the first missing view and leaves the rest
                // unchanged.
                if (viewGroup == null) {
                    Preconditions.throwUninitialized("totalAmountView");
                    throw null;
                }
                // A total of exactly zero hides the total row,
                // so a zero-priced selection shows no amount.
                viewGroup.setVisibility(currentSelectedSeatTotalAmt == 0.0d ? View.GONE : View.VISIBLE);
                Button button = this$0.nextButton;
                if (button == null) {
                    Preconditions.throwUninitialized("nextBtn");
                    throw null;
                }
                EventSeatMap.SeatSection.SeatLevel seatLevel = this$0.selectedSection;
                String seatSectionType = seatLevel != null ? seatLevel.getSeatSectionType() : null;
                EventTicketTypesView eventTicketTypesView = this$0.ticketTypesView;
                if (eventTicketTypesView == null) {
                    Preconditions.throwUninitialized("ticketTypeView");
                    throw null;
                }
                // The next button depends on the section type. For reserved seating it is enabled
                // only when the selected count equals the total ticket count, so 2 chosen of 3
                // keeps it disabled. For other or unknown sections, any count above zero enables
                // it, e.g. 1 ticket.
                button.setEnabled(!(Preconditions.equalsNullable(seatSectionType, EventSeatSectionType.RESERVED_SEATING.getType()) ? eventTicketTypesView.selectedTickets != eventTicketTypesView.totalTickets : eventTicketTypesView.selectedTickets <= 0));
                // The pattern always prints two decimals. A total of 12.5 in USD therefore shows
                // as "USD 12.50", and 3 shows as "USD 3.00".
                DecimalFormat obj = new DecimalFormat("0.00");
                TextView textView = this$0.totalAmountText;
                if (textView == null) {
                    Preconditions.throwUninitialized("totalAmountText");
                    throw null;
                }
                textView.setText(currency + ' ' + obj.format(currentSelectedSeatTotalAmt));
                return;
            }
            case 1:
            {
                IntlBillFragment this$02 = (IntlBillFragment) target;
                Pair event = (Pair) value;
                int i = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(this$02, "this$0");
                // A non-null pair marks a failure. A generic error dialog is shown, then the
                // pair's second element, which must be a Throwable, is recorded under the tag
                // IntlBillFragment. A null value changes nothing.
                if (event != null) {
                    DialogHelper.buildDialog(this$02.getActivity(), this$02.getString(R.string.dialog_error_title), this$02.getString(R.string.dialog_error_message_unknown)).show();
                    this$02.getTracker().recordException("IntlBillFragment", (Throwable) event.getSecond());
                    return;
                }
                return;
            }
            case 2:
            {
                OutstandingBillDialogFragment this$03 = (OutstandingBillDialogFragment) target;
                Boolean bool = (Boolean) value;
                int i2 = OutstandingBillDialogFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(this$03, "this$0");
                // Every emission hides the spinner and reveals the content container. Both views
                // are found through getView, so before the view exists or after it is destroyed
                // nothing changes.
                View view = this$03.getView();
                ProgressBar progressBar = view != null ? (ProgressBar) view.findViewById(R.id.dialog_progress) : null;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                View view2 = this$03.getView();
                ConstraintLayout constraintLayout = view2 != null ? (ConstraintLayout) view2.findViewById(R.id.dialog_content_container) : null;
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 3:
            {
                ContactUsFragment this$04 = (ContactUsFragment) target;
                ContactUsResp contactUsResp = (ContactUsResp) value;
                ContactUsFragment.Companion companion = ContactUsFragment.Companion;
                Preconditions.checkNotNullParameter(this$04, "this$0");
                // Each part of the response is applied only when present. A null header title,
                // footer label or item list leaves that view as it was.
                String headerTitle = contactUsResp.getHeaderTitle();
                if (headerTitle != null) {
                    TextView textView2 = this$04.headerText;
                    if (textView2 == null) {
                        Preconditions.throwUninitialized("tvHeader");
                        throw null;
                    }
                    textView2.setText(headerTitle);
                }
                FooterLabel footerLabel = contactUsResp.getFooterLabel();
                if (footerLabel != null) {
                    Button button2 = this$04.btnReturn;
                    if (button2 == null) {
                        Preconditions.throwUninitialized("btnReturn");
                        throw null;
                    }
                    button2.setText(footerLabel.getTitle());
                }
                List<OtherItemsItem> otherItems = contactUsResp.getOtherItems();
                if (otherItems != null) {
                    // The item list is wrapped as a single-item Observable and composed with
                    // HelpItemTransformer built on the adapter. Subscribing starts the pipeline,
                    // and how the items reach the adapter is decided inside the transformer.
                    Observable just = Observable.just(otherItems);
                    ContactUsAdapter contactUsAdapter = this$04.contactUsAdapter;
                    if (contactUsAdapter != null) {
                        just.compose(new HelpItemTransformer(contactUsAdapter)).subscribe();
                        return;
                    } else {
                        Preconditions.throwUninitialized("contactUsAdapter");
                        throw null;
                    }
                }
                return;
            }
            case 4:
            {
                DashboardActionHandler this$05 = (DashboardActionHandler) target;
                Uri uri = (Uri) value;
                Preconditions.checkNotNullParameter(this$05, "this$0");
                // A null Uri is ignored; otherwise it is opened with the host activity as context.
                if (uri != null) {
                    ImageLoader.openUri(this$05.getActivity(), uri);
                    return;
                }
                return;
            }
            case 5:
            {
                ReferralsFragment this$06 = (ReferralsFragment) target;
                ReferralDetails.ReferralReward referralReward = (ReferralDetails.ReferralReward) value;
                int i3 = ReferralsFragment.INITIAL_OFFSET;
                Preconditions.checkNotNullParameter(this$06, "this$0");
                // The broadcast-all flag and the snack-bar title are written into the contacts
                // bundle before syncContacts runs. With no ContactSyncUtil the bundle is still
                // updated, but no sync happens.
                this$06.getContactsBundle().putBoolean("isBroadcastAllEnabled", referralReward.getBroadcastAllEnabled());
                this$06.getContactsBundle().putString("snackBarDetails", referralReward.getSnackBarDetails().getTitle());
                ContactSyncUtil contactSyncUtil = this$06.getContactSync();
                if (contactSyncUtil != null) {
                    contactSyncUtil.syncContacts();
                    return;
                }
                return;
            }
            case 6:
            {
                ReportDiagnosisFragment this$07 = (ReportDiagnosisFragment) target;
                RalreTorResults ralreTorResults = (RalreTorResults) value;
                int i4 = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(this$07, "this$0");
                if (ralreTorResults != null) {
                    // Builds a SENDTO intent with a bare mailto: URI, so the chooser offers email
                    // apps. The recipient is the address stored under "email" in the
                    // support_details preferences.
                    Context applicationContext = this$07.getContext().getApplicationContext();
                    Intent obj2 = new Intent("android.intent.action.SENDTO");
                    obj2.setData(Uri.parse("mailto:"));
                    // The stored address defaults to an empty string, so the resource fallback
                    // applies when the preference read yields null or an empty string.
                    String string = applicationContext.getSharedPreferences("support_details", Context.MODE_PRIVATE).getString("email", "");
                    if (string == null || string.length() == 0) {
                        string = this$07.getString(R.string.customer_support_email);
                        Preconditions.checkNotNullMessage(string, "getString(R.string.customer_support_email)");
                    }
                    obj2.putExtra("android.intent.extra.EMAIL", new String[]{string});
                    // The subject joins a fixed label, the first and last name placed side by side
                    // with no separator, and the date of birth, divided by " | ". The body is the
                    // text returned by formatReport.
                    obj2.putExtra("android.intent.extra.SUBJECT", "Acme Mobile Network Issue | " + this$07.getSecurePreferences().getFirstName() + this$07.getSecurePreferences().getLastName() + " | " + this$07.getSecurePreferences().getDob());
                    obj2.putExtra("android.intent.extra.TEXT", ralreTorResults.formatReport());
                    // The chooser takes its title from R.string.send_email. It is started from the
                    // fragment, not from the application context read above.
                    this$07.startActivity(Intent.createChooser(obj2, this$07.getString(R.string.send_email)));
                    return;
                }
                return;
            }
            case 7:
            {
                // Here the target is the progress bar itself, not a fragment. The Integer is used
                // as a View visibility constant, so View.VISIBLE (0) shows the bar.
                ProgressBar progress = (ProgressBar) target;
                Integer visibility = (Integer) value;
                int i5 = BaseEntertainerFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(progress, "$progress");
                // A null visibility hides the progress bar.
                progress.setVisibility(visibility != null ? visibility.intValue() : View.GONE);
                return;
            }
            case 8:
            {
                SpeedTestFragment this$08 = (SpeedTestFragment) target;
                String text = (String) value;
                int i6 = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(this$08, "this$0");
                // Shows the emitted string as it is; a null string leaves the view empty.
                TextView speedTestBinding = this$08.resultText;
                if (speedTestBinding == null) {
                    Preconditions.throwUninitialized("resultText");
                    throw null;
                }
                speedTestBinding.setText(text);
                return;
            }
            case 9:
            {
                SphereActivatePhysicalCardFragment this$09 = (SphereActivatePhysicalCardFragment) target;
                Card state = (Card) value;
                int i7 = SphereActivatePhysicalCardFragment.INITIAL_VALUE;
                Preconditions.checkNotNullParameter(this$09, "this$0");
                // Only an activated card navigates; a null one is ignored.
                Card activated = state;
                if (activated != null) {
                    Bundle bundle = new Bundle();
                    // The card is passed as a Parcelable under "x-card" to navigator code 12008.
                    // The created fragment gets this fragment as its target with request code 100.
                    // With no navigator, no fragment is created and no target is set.
                    bundle.putParcelable("x-card", activated);
                    FragmentNavigator navigator = this$09.navigator;
                    BaseFragment fragment = navigator != null ? navigator.createFragment(12008, false, bundle) : null;
                    if (fragment != null) {
                        fragment.setTargetFragment(this$09, 100);
                    }
                }
                return;
            }
            case 10:
            {
                SphereEmailConfirmationFragment this$010 = (SphereEmailConfirmationFragment) target;
                EmailVerificationViewModel.UiState verificationState = (EmailVerificationViewModel.UiState) value;
                SphereEmailConfirmationFragment.Companion companion2 = SphereEmailConfirmationFragment.Companion;
                Preconditions.checkNotNullParameter(this$010, "this$0");
                // Three states are handled here, and any other state leaves the screen unchanged.
                if (verificationState instanceof EmailVerificationViewModel.UiState.Verified) {
                    ((SphereOnboardingTracker) org.koin.java.KoinJavaComponent.get(SphereOnboardingTracker.class)).trackEmailVerifyClicked();
                    Fragment parentFragment = this$010.getParentFragment();
                    if (parentFragment != null) {
                        // The companion's hash code serves as the request code expected by the parent.
                        int hashCode = SphereEmailConfirmationFragment.Companion.hashCode();
                        Bundle arguments = this$010.getArguments();
                        // The fragment's arguments are
                        // passed back as extras, or null when it has none.
                        parentFragment.onActivityResult(hashCode, Activity.RESULT_OK, arguments != null ? new Intent().putExtras(arguments) : null);
                    }
                } else if (verificationState instanceof EmailVerificationViewModel.UiState.Error) {
                    PasscodeBinding emailBinding = this$010.binding;
                    if (emailBinding == null) {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    // For Error, the spinner is hidden first. Without a context it stays hidden,
                    // but no dialog appears.
                    emailBinding.progressBar.setVisibility(android.view.View.GONE);
                    Throwable error = ((EmailVerificationViewModel.UiState.Error) verificationState).getThrowable();
                    Context context = this$010.getContext();
                    if (context != null) {
                        GeneralServiceException exception = ServiceErrorMapper.toServiceException(error, context);
                        String title = exception.getTitle();
                        String message = exception.getMessage();
                        String retry = this$010.getString(R.string.retry);
                        Preconditions.checkNotNullMessage(retry, "getString(R.string.retry)");
                        // The dialog cannot be dismissed with back or by touching outside, so
                        // retry is its only way out. A null or empty title leaves the dialog
                        // untitled rather than showing a blank title.
                        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this$010.requireContext(), 0);
                        builder.setMessage(message);
                        builder.setCancelable(false);
                        RetryClickListener retryListener = new RetryClickListener(this$010);
                        builder.setPositiveButton(retry, retryListener);
                        if (title != null && title.length() != 0) {
                            builder.setTitle(title);
                        }
                        builder.show();
                    }
                } else if (verificationState instanceof EmailVerificationViewModel.UiState.Message2) {
                    Context context2 = this$010.getContext();
                    if (context2 != null) {
                        // For Message2, the message is shown in a toast prefixed with "OTP: ",
                        // e.g. "OTP: 123456".
                        ImageLoader.showToast(context2, "OTP: " + ((EmailVerificationViewModel.UiState.Message2) verificationState).getMessage());
                    }
                }
                return;
            }
            case 11:
            {
                SphereCardOrderFragmentV2 this$011 = (SphereCardOrderFragmentV2) target;
                DeliveryReason deliveryReason = (DeliveryReason) value;
                SphereCardOrderFragmentV2.Companion companion3 = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(this$011, "this$0");
                SphereFormBinding orderBinding = this$011.binding;
                if (orderBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                // A null reason sets the first selector's error flag and clears its text. A chosen
                // reason clears the error flag and shows its label.
                orderBinding.firstSelector.setShowError(deliveryReason == null);
                SphereFormBinding orderBinding2 = this$011.binding;
                if (orderBinding2 == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                orderBinding2.firstSelector.setText(deliveryReason != null ? deliveryReason.getLabel() : null);
                return;
            }
            case 12:
            {
                SphereActivatePassportFragment this$012 = (SphereActivatePassportFragment) target;
                PassportActivationViewModel.ActivationState passportState = (PassportActivationViewModel.ActivationState) value;
                SphereActivatePassportFragment.Companion i8 = SphereActivatePassportFragment.Companion;
                Preconditions.checkNotNullParameter(this$012, "this$0");
                // One bundle is filled by state and then passed to navigator code 12020 in every
                // case. A state that is neither success nor error passes an empty bundle.
                Bundle bundle2 = new Bundle();
                if (passportState instanceof PassportActivationViewModel.ActivationState.SuccessState) {
                    // On success, the activity's back action runs first. The response is then
                    // stored as "success_msg", and the shared view model is refreshed with true.
                    this$012.requireActivity().onBackPressed();
                    bundle2.putParcelable("success_msg", ((PassportActivationViewModel.ActivationState.SuccessState) passportState).getResponse());
                    this$012.getSharedViewModel().refresh(true);
                } else if (passportState instanceof PassportActivationViewModel.ActivationState.ErrorState) {
                    // On error, the exception message goes under "error_msg", and "is_error" is
                    // set to true.
                    bundle2.putString("error_msg", ((PassportActivationViewModel.ActivationState.ErrorState) passportState).getException().getMessage());
                    bundle2.putBoolean("is_error", true);
                }
                FragmentNavigator navigator2 = this$012.getNavigator();
                if (navigator2 != null) {
                    navigator2.createFragment(12020, false, bundle2);
                }
                return;
            }
            default:
            {
                UsageLogsFragment this$013 = (UsageLogsFragment) target;
                Integer visibility2 = (Integer) value;
                UsageLogsFragment.Companion i9 = UsageLogsFragment.Companion;
                Preconditions.checkNotNullParameter(this$013, "this$0");
                ContactFormBinding usageLogsBinding = this$013.binding;
                if (usageLogsBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                ProgressBar progressBar2 = usageLogsBinding.progressBar;
                // The visibility Integer is checked as non-null here, unlike kind 7, which turns
                // null into GONE. After the bar is updated, the view model re-evaluates whether
                // the form can be submitted.
                Preconditions.checkNotNullMessage(visibility2, "it");
                progressBar2.setVisibility(visibility2);
                this$013.getViewModel().updateCanSubmit();
                return;
            }
        }
    }
}
