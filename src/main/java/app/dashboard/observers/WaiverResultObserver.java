/*
 * Routes values from an androidx Observer source to one of eight screen-specific handlers, picked
 * by an integer fixed at construction, and runs that handler against a captured target object.
 * Each case casts the target and the emitted value to the types it expects, so an id paired with
 * the wrong target fails with a ClassCastException on the first emission. The handlers close a
 * bottom sheet and reload a dashboard, fill a show-timings list, report service errors, toggle
 * progress and content visibility, show a payment-result dialog, set footer text, or hand an
 * email-verification result to a parent fragment.
 */
package app.dashboard.observers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventShowTimingsAdapter;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventTimingsFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment;
import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment;

import app.booking.EventShowTimings;
import app.callback2.SphereActionListener;
import app.clicks.poll.PollClickListener;
import app.core.Preconditions;
import app.purchase.EntertainerPaymentResponse;
import app.shop.entertainer.EntertainerFragment;
import util.ImageLoader;
import app.ui.ViewUtils;

import kotlin.collections.CollectionsKt;

import app.binding.LayoutBillHistoryBinding;
import app.binding.PaymentFormBinding;
import app.binding.FragmentBaseMvvmBinding;

import app.recycler.RecyclerScrollRunnable;


import java.util.List;

// Shared observer: classId selects which screen's handler runs against target.
public final class WaiverResultObserver implements Observer {
    /**
     * Handler selector: 0 to 6 pick the matching case, and any other value, negatives included,
     * runs the email-verification default.
     */
    public final int classId;
    /**
     * The object the chosen handler acts on; its runtime type must match the case, a fragment for
     * most ids but a view binding for id 4.
     */
    public final Object target;

    /**
     * Arguments come target first and id second, the reverse of the field order.
     */
    public WaiverResultObserver(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only case 5 sets this flag, recording whether the payment status equals SUCCESS.
        boolean z = false;
        switch (this.classId) {
            // The value is a PopupModel that may be null. Any open sheet is closed first, then the
            // dashboard reloads and a delight dialog shows the popup title, or an empty title when
            // the model or its title is null.
            case 0:
                IntlDashboardFragment intlDashboardFragment = (IntlDashboardFragment) this.target;
                PopupModel popupModel = (PopupModel) obj;
                int i = IntlDashboardFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(intlDashboardFragment, "this$0");
                Dialog dialog = intlDashboardFragment.bottomSheetDialog;
                // Dismisses only a sheet that exists and is currently showing; a null or hidden
                // sheet is left alone.
                if ((dialog == null || !dialog.isShowing()) ? false : true) {
                    Dialog dialog2 = intlDashboardFragment.bottomSheetDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                intlDashboardFragment.reloadData();
                String str = "";
                if (popupModel != null) {
                    str = popupModel.getTitle();
                }
                intlDashboardFragment.showDelightDialog(str == null ? "" : str, false, false);
                // When the popup carries a deeplink, the refresher's onError receives the popup's
                // productId; without a deeplink the handler ends after the dialog.
                if ((popupModel != null ? popupModel.deeplink : null) != null) {
                    SphereActionListener sphereActionListener = intlDashboardFragment.getDashboardRefresher();
                    String str2 = popupModel.productId;
                    Preconditions.checkNotNullMessage(str2, "result.productId");
                    sphereActionListener.onError(str2);
                    return;
                }
                return;
            // The value is an EventShowTimings. The adapter receives every timing, the fragment as
            // its listener, the first timing's title and the event image URL.
            case 1:
                SelectEventTimingsFragment selectEventTimingsFragment = (SelectEventTimingsFragment) this.target;
                EventShowTimings eventShowTimings = (EventShowTimings) obj;
                int i2 = SelectEventTimingsFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(selectEventTimingsFragment, "this$0");
                Preconditions.checkNotNullMessage(eventShowTimings, "it");
                List<EventShowTimings.ShowTiming> showTimingList = eventShowTimings.getShowTimingsList();
                // getOrNull returns null instead of throwing for an empty list, so zero timings
                // gives the adapter a null title rather than an IndexOutOfBoundsException.
                EventShowTimings.ShowTiming showTiming = CollectionsKt.getOrNull(eventShowTimings.getShowTimingsList(), 0);
                RecyclerView recyclerView = selectEventTimingsFragment.showTimingsRecyclerView;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(selectEventTimingsFragment.getActivity()));
                    recyclerView.setAdapter(new EventShowTimingsAdapter(showTimingList, selectEventTimingsFragment, showTiming != null ? showTiming.getShowTitle() : null, eventShowTimings.getImageUrl()));
                    // With exactly one timing a scroll runnable is posted, so it runs on a later
                    // pass of the main-thread queue, after the adapter has been set.
                    if (showTimingList.size() == 1) {
                        recyclerView.post(new RecyclerScrollRunnable(recyclerView, 2));
                    }
                    Button button = selectEventTimingsFragment.nextButton;
                    if (button != null) {
                        // Next starts disabled on each emission; its click listener carries the
                        // whole EventShowTimings back to the fragment.
                        button.setEnabled(false);
                        Button button2 = selectEventTimingsFragment.nextButton;
                        if (button2 != null) {
                            button2.setOnClickListener(new PollClickListener(selectEventTimingsFragment, eventShowTimings, 1));
                            return;
                        } else {
                            Preconditions.throwUninitialized("nextBtn");
                            throw null;
                        }
                    }
                    Preconditions.throwUninitialized("nextBtn");
                    throw null;
                }
                // A null list view or button ends in an exception rather than a silent skip; the
                // throw null after each call makes sure these branches never fall through.
                Preconditions.throwUninitialized("showTimingsRecyclerView");
                throw null;
            // The value is an error, not data: null does nothing; a GeneralServiceException gets a
            // toast of its message plus a centered dialog with its title, message and the okay
            // string; any other non-null value gets a generic unknown-error toast.
            case 2:
                SubscriptionBillFragment subscriptionBillFragment = (SubscriptionBillFragment) this.target;
                int i3 = SubscriptionBillFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(subscriptionBillFragment, "this$0");
                if (obj != null) {
                    if (obj instanceof GeneralServiceException) {
                        Context context = subscriptionBillFragment.getContext();
                        // The toast needs a context, so it is skipped when getContext() returns
                        // null, that is, when the fragment is not attached.
                        if (context != null) {
                            ImageLoader.showToast(context, ((GeneralServiceException) obj).getMessage());
                        }
                        GeneralServiceException generalServiceException = (GeneralServiceException) obj;
                        String title = generalServiceException.getTitle();
                        String message = generalServiceException.getMessage();
                        String string = subscriptionBillFragment.getString(R.string.okay);
                        CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                        dialogConfig.centered = true;
                        dialogConfig.title = title;
                        dialogConfig.setMessage(message);
                        dialogConfig.primaryText = string;
                        dialogConfig.launch(subscriptionBillFragment.getContext());
                        return;
                    }
                    Context context2 = subscriptionBillFragment.getContext();
                    if (context2 != null) {
                        String string2 = subscriptionBillFragment.getString(R.string.dialog_error_message_unknown);
                        Preconditions.checkNotNullMessage(string2, "getString(R.string.dialog_error_message_unknown)");
                        ImageLoader.showToast(context2, string2);
                        return;
                    }
                    return;
                }
                return;
            // The emitted Integer is passed straight to setVisibility, so it must be one of the
            // View visibility constants VISIBLE, INVISIBLE or GONE; nothing happens while the
            // binding is null.
            case 3:
                IntlBillHistory intlBillHistory = (IntlBillHistory) this.target;
                Integer num = (Integer) obj;
                IntlBillHistory.Companion companion = IntlBillHistory.Companion;
                Preconditions.checkNotNullParameter(intlBillHistory, "this$0");
                LayoutBillHistoryBinding layoutBillHistoryBinding = intlBillHistory.binding;
                if (layoutBillHistoryBinding != null) {
                    ProgressBar progressBar = layoutBillHistoryBinding.progressBar;
                    Preconditions.checkNotNullMessage(num, "it");
                    progressBar.setVisibility(num.intValue());
                    return;
                }
                return;
            // Here the target is the view binding itself, not a fragment; the Boolean drives an
            // animated show or hide of its content container.
            case 4:
                FragmentBaseMvvmBinding fragmentBaseMvvmBinding = (FragmentBaseMvvmBinding) this.target;
                Boolean bool = (Boolean) obj;
                int i4 = MVVMBaseFragment.ZERO;
                Preconditions.checkNotNullParameter(fragmentBaseMvvmBinding, "$this_with");
                FrameLayout frameLayout = fragmentBaseMvvmBinding.content;
                Preconditions.checkNotNullMessage(frameLayout, "contentContainer");
                ViewUtils.setVisibleAnimated(frameLayout, bool);
                return;
            // Builds a centered result dialog from the payment response; a null response shows
            // nothing.
            case 5:
                EntertainerFragment entertainerFragment = (EntertainerFragment) this.target;
                EntertainerPaymentResponse entertainerPaymentResponse = (EntertainerPaymentResponse) obj;
                int i5 = EntertainerFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(entertainerFragment, "this$0");
                if (entertainerPaymentResponse != null) {
                    CustomDialog.DialogConfig dialogConfig2 = new CustomDialog.DialogConfig();
                    dialogConfig2.centered = true;
                    dialogConfig2.title = entertainerPaymentResponse.getTitle();
                    dialogConfig2.setMessage(entertainerPaymentResponse.getMessage());
                    Action.Button button3 = entertainerPaymentResponse.getButton();
                    String title2 = button3 != null ? button3.getTitle() : null;
                    // Falls back to the okay string resource when the response has no button or
                    // the button has no title.
                    if (title2 == null) {
                        title2 = entertainerFragment.getString(R.string.okay);
                        Preconditions.checkNotNullMessage(title2, "getString(R.string.okay)");
                    }
                    dialogConfig2.primaryText = title2;
                    String status = entertainerPaymentResponse.getStatus();
                    String upperCase;
                    // Upper-casing first makes the comparison ignore case, so success and Success
                    // both match; a null status stays null and never equals SUCCESS.
                    if (status != null) {
                        upperCase = status.toUpperCase();
                        Preconditions.checkNotNullMessage(upperCase, "this as java.lang.String).toUpperCase()");
                    } else {
                        upperCase = null;
                    }
                    if (Preconditions.equalsNullable(upperCase, "SUCCESS")) {
                        z = true;
                    }
                    // Only on success does the fragment become the primary-button handler; in
                    // every other case primaryHandler is null.
                    dialogConfig2.primaryHandler = z ? entertainerFragment : null;
                    dialogConfig2.launch(entertainerFragment.getContext());
                    return;
                }
                return;
            // The Integer is used as a string resource id, because TextView.setText(int) looks the
            // resource up; a number that is not a valid resource id throws
            // Resources.NotFoundException.
            case 6:
                SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) this.target;
                Integer num2 = (Integer) obj;
                int i6 = SphereTopupStartFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(sphereTopupStartFragment, "this$0");
                PaymentFormBinding paymentFormBinding = sphereTopupStartFragment.binding;
                if (paymentFormBinding != null) {
                    Preconditions.checkNotNullMessage(num2, "it");
                    paymentFormBinding.footerText.setText(num2.intValue());
                    return;
                } else {
                    // Unlike case 3, a null binding here throws instead of being skipped.
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            // Any id outside 0 to 6 lands here. Only a Verified UiState acts, by assembling a
            // result bundle for the parent fragment; every other state is ignored.
            default:
                SphereEmailVerificationFragment sphereEmailVerificationFragment = (SphereEmailVerificationFragment) this.target;
                EmailVerificationViewModel.UiState uiState = (EmailVerificationViewModel.UiState) obj;
                SphereEmailVerificationFragment.Companion companion2 = SphereEmailVerificationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereEmailVerificationFragment, "this$0");
                if (uiState instanceof EmailVerificationViewModel.UiState.Verified) {
                    Bundle bundle = new Bundle();
                    bundle.putString("verified_mail", sphereEmailVerificationFragment.getViewModel().getOtpCode().getValue());
                    // Each product and insurance entry is copied from the fragment's arguments;
                    // missing arguments or a missing key store null under that key.
                    Bundle arguments = sphereEmailVerificationFragment.getArguments();
                    bundle.putString("sphere_product_id", arguments != null ? arguments.getString("sphere_product_id") : null);
                    Bundle arguments2 = sphereEmailVerificationFragment.getArguments();
                    bundle.putString("passport_product_id", arguments2 != null ? arguments2.getString("passport_product_id") : null);
                    Bundle arguments3 = sphereEmailVerificationFragment.getArguments();
                    bundle.putString("insurance_product_id", arguments3 != null ? arguments3.getString("insurance_product_id") : null);
                    Bundle arguments4 = sphereEmailVerificationFragment.getArguments();
                    bundle.putString("insurance_value", arguments4 != null ? arguments4.getString("insurance_value") : null);
                    Bundle arguments5 = sphereEmailVerificationFragment.getArguments();
                    bundle.putString("insurance_confirmation_label", arguments5 != null ? arguments5.getString("insurance_confirmation_label") : null);
                    Fragment parentFragment = sphereEmailVerificationFragment.getParentFragment();
                    if (parentFragment != null) {
                        // The result goes straight to the parent's onActivityResult with request
                        // code Companion.hashCode() and Activity.RESULT_OK; the parent must
                        // check that same code. With no parent, nothing is delivered.
                        parentFragment.onActivityResult(companion2.hashCode(), Activity.RESULT_OK, new Intent().putExtras(bundle));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
