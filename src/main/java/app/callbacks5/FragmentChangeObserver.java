/*
 * Passes each value emitted to an androidx lifecycle Observer to one of several fragment handlers,
 * chosen by the integer id fixed at construction. Each branch casts the stored fragment and the
 * emitted object to the types that branch expects and checks that the fragment reference is
 * non-null. It then updates views, dialogs, tracking or view-model calls on that fragment. A view
 * or binding field that is null is reported by name through Preconditions before a throw. The id
 * and fragment never change after construction, so one instance serves the same branch for its
 * whole life, and the id must match both the fragment type and the type the observed source emits.
 */
package app.callbacks5;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.AbstractProcessingBinding;
import app.binding.LottieDialogBinding;
import app.binding.ContactFormBinding;
import app.booking.SeatOfferResponse;
import app.core.Preconditions;
import app.ralretor.RalreTorViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SelectEventSeatFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.CirclesInfiniteManageFragment;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.referrals.ReferralsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.sphere.view.pin.card.SpherePinCardChangeFragment;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;

import diagnosis.listeners.LoadingStateAnimationListener;
import diagnosis.listeners.PlanStatusAnimationListener;
import cardpin.ChangeCardPinViewModel;
import map.FragmentNavigator;
import util.ImageLoader;

/**
 * Observer shared by several fragments; {@code id} selects which fragment's handler runs
 * and {@code fragment} is the fragment it acts on.
 */
public final class FragmentChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 through 9 each pick a specific fragment handler, and any
     * other value, negative ones included, falls to the default usage-logs branch.
     */
    public final int id;
    /**
     * Held as Object and cast in each branch, so a fragment whose class does not match the branch
     * chosen by id raises ClassCastException on the first emission, not at construction.
     */
    public final Object fragment;

    /**
     * Accepts any BaseFragment without checking it against id; the pairing is left to the caller
     * and is only tested by the cast when a value arrives.
     */
    public FragmentChangeObserver(BaseFragment baseFragment, int id) {
        this.id = id;
        this.fragment = baseFragment;
    }

    /**
     * Runs the single branch selected by id for each emitted value; every branch ends in a return
     * or a throw, so no branch falls into the next.
     */
    @Override
    public final void onChanged(Object obj) {
        // Flag used only by case 2, set to 1 when the emitted string is null or has length zero;
        // starting at 0 means a non-empty string leads to a bill load.
        int empty = 0;
        switch (this.id) {
            case 0:
                final SelectEventSeatFragment selectEventSeatFragment = (SelectEventSeatFragment) this.fragment;
                final SeatOfferResponse seatOfferResponse = (SeatOfferResponse) obj;
                int defaultIndex = SelectEventSeatFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(selectEventSeatFragment, "this$0");
                // The response is dereferenced here, so a null emission fails before any view is
                // touched; the URL it supplies is what the web view loads below.
                final String eventSeatMapImage = seatOfferResponse.getImageUrl();
                FrameLayout frameLayout = selectEventSeatFragment.seatOfferView;
                if (frameLayout == null) {
                    Preconditions.throwUninitialized("seatOfferView");
                    throw null;
                }
                ((ImageView) frameLayout.findViewById(R.id.zoom_layout)).setVisibility(View.VISIBLE);
                WebView webView = selectEventSeatFragment.fullImageWebView;
                if (webView == null) {
                    Preconditions.throwUninitialized("layout_full_image");
                    throw null;
                }
                // JavaScript is enabled and a plain WebViewClient installed before loadUrl, so the
                // page loads with scripts on and navigation stays inside this WebView instead of
                // being handed to another app.
                webView.getSettings().setJavaScriptEnabled(true);
                WebView webView2 = selectEventSeatFragment.fullImageWebView;
                if (webView2 == null) {
                    Preconditions.throwUninitialized("layout_full_image");
                    throw null;
                }
                webView2.setWebViewClient(new WebViewClient());
                WebView webView3 = selectEventSeatFragment.fullImageWebView;
                if (webView3 == null) {
                    Preconditions.throwUninitialized("layout_full_image");
                    throw null;
                }
                webView3.loadUrl(eventSeatMapImage);
                EventSeatOfferView eventSeatOfferView = selectEventSeatFragment.seatOfferView;
                if (eventSeatOfferView == null) {
                    Preconditions.throwUninitialized("seatOfferView");
                    throw null;
                }
                // Hands the whole response to the seat offer view after the image has been
                // requested.
                eventSeatOfferView.setSeatOfferedData(seatOfferResponse);
                ScrollView scrollView = selectEventSeatFragment.scrollView;
                if (scrollView != null) {
                    // Posting queues the deferred action on the scroll view's message queue, so it
                    // runs after the current pass has applied the new visibility, image request
                    // and seat data, not in the middle of them.
                    scrollView.post(new DeferredAction(selectEventSeatFragment, 0));
                    return;
                } else {
                    Preconditions.throwUninitialized("scrollView");
                    throw null;
                }
            case 1:
                CirclesInfiniteManageFragment circlesInfiniteManageFragment = (CirclesInfiniteManageFragment) this.fragment;
                PopupModel popupModel = (PopupModel) obj;
                int defaultCode = CirclesInfiniteManageFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(circlesInfiniteManageFragment, "this$0");
                Dialog dialog = circlesInfiniteManageFragment.dialog;
                Dialog dialog2;
                // Dismisses a dialog still on screen before showing the new one, so two info
                // dialogs do not stack; a null or already hidden dialog is left alone.
                if (dialog != null && dialog.isShowing() && (dialog2 = circlesInfiniteManageFragment.dialog) != null) {
                    dialog2.dismiss();
                }
                // A null popup model is accepted and yields null for all four of title, message,
                // button title and link.
                circlesInfiniteManageFragment.showInfoDialog(popupModel != null ? popupModel.getTitle() : null, popupModel != null ? popupModel.getMessage() : null, popupModel != null ? popupModel.getButtonTitle() : null, popupModel != null ? popupModel.getLink() : null);
                // Polling starts only after the dialog has been requested, on every emission, a
                // null model included.
                circlesInfiniteManageFragment.getViewModel().startPolling();
                return;
            case 2:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.fragment;
                String str = (String) obj;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // The bills-viewed event is tracked on every emission, before the empty check, so
                // even a null or empty string counts as a view.
                intlBillFragment.getTracker().trackBillsViewed();
                if (str == null || str.length() == 0) {
                    empty = 1;
                }
                // Example: "" or null sets empty to 1 and returns without loading; any string of
                // length one or more, such as "x", keeps it at 0 and calls loadBills.
                if (empty == 0) {
                    intlBillFragment.getViewModel().loadBills();
                    return;
                }
                return;
            case 3:
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.fragment;
                Number num = (Integer) obj;
                ContactUsFragment.Companion companion = ContactUsFragment.Companion;
                Preconditions.checkNotNullParameter(contactUsFragment, "this$0");
                // A null emission is ignored; otherwise the integer is applied directly as the
                // progress bar's visibility, so the source must emit View constants such as
                // View.VISIBLE or View.GONE.
                if (num != null) {
                    int intValue = num.intValue();
                    ProgressBar progressBar = contactUsFragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(intValue);
                        return;
                    } else {
                        Preconditions.throwUninitialized("pbProgress");
                        throw null;
                    }
                }
                return;
            case 4:
                ReferralsFragment referralsFragment = (ReferralsFragment) this.fragment;
                Integer num2 = (Integer) obj;
                int initialOffset = ReferralsFragment.INITIAL_OFFSET;
                Preconditions.checkNotNullParameter(referralsFragment, "this$0");
                FragmentNavigator fragmentNavigator = referralsFragment.mContainer;
                // The container is checked before the emitted value, so an uninitialized container
                // is reported even when the value is null.
                if (fragmentNavigator != null) {
                    Preconditions.checkNotNullMessage(num2, "it");
                    // The emitted integer goes straight to createFragment with false and no third
                    // argument.
                    fragmentNavigator.createFragment(num2, false, null);
                    return;
                } else {
                    Preconditions.throwUninitialized("mContainer");
                    throw null;
                }
            case 5:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.fragment;
                RalreTorViewModel.PlanState planState = (RalreTorViewModel.PlanState) obj;
                int diagnosisCode = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                // planState cannot be null past here, so the expired-plan comparison below chooses
                // between exactly two outcomes.
                Preconditions.checkNotNullMessage(planState, "state");
                AbstractProcessingBinding abstractProcessingBinding = ralreTorFragment.planSubscriptionBinding;
                if (abstractProcessingBinding == null) {
                    Preconditions.throwUninitialized("planSubViewBinding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView = abstractProcessingBinding.animationView;
                // ExpiredPlan gets the loading animation with a PlanStatusAnimationListener
                // holding the fragment and the view; every other state gets the success animation
                // with a LoadingStateAnimationListener.
                if (Preconditions.equalsNullable(planState, RalreTorViewModel.PlanState.ExpiredPlan.INSTANCE)) {
                    lottieAnimationView.setAnimation(R.raw.network_diagnosis_loading);
                    lottieAnimationView.addAnimatorListener(new PlanStatusAnimationListener(ralreTorFragment, lottieAnimationView));
                } else {
                    lottieAnimationView.setAnimation(R.raw.network_diagnosis_success);
                    lottieAnimationView.addAnimatorListener(new LoadingStateAnimationListener(ralreTorFragment));
                }
                // Playback starts only after the animation and its listener are set, so the
                // listener is attached before the animation can end.
                lottieAnimationView.playAnimation();
                return;
            case 6:
                Fragment baseEntertainerFragment = (BaseEntertainerFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                int entertainerZero = BaseEntertainerFragment.ZERO;
                Preconditions.checkNotNullParameter(baseEntertainerFragment, "this$0");
                // Only Boolean.TRUE shows the dialog; false and null both return without any
                // effect.
                if (Preconditions.equalsNullable(bool, Boolean.TRUE)) {
                    String title = baseEntertainerFragment.getString(R.string.error);
                    String message = baseEntertainerFragment.getString(R.string.dialog_error_message_unknown);
                    // Builds a centered error dialog with the error title, the unknown-error
                    // message and an okay button, then launches it with the fragment's context.
                    CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                    dialogConfig.centered = true;
                    dialogConfig.title = title;
                    dialogConfig.setMessage(message);
                    dialogConfig.primaryText = baseEntertainerFragment.getString(R.string.okay);
                    dialogConfig.launch(baseEntertainerFragment.getContext());
                    return;
                }
                return;
            case 7:
                SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.fragment;
                Integer num3 = (Integer) obj;
                int speedTestIndex = SpeedTestFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                LottieDialogBinding speedTestBinding = speedTestFragment.binding;
                if (speedTestBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                ImageView imageView = speedTestBinding.rightIcon;
                // A null emission fails here before either icon changes; otherwise the same
                // visibility value is applied to the right icon and then to the left icon.
                Preconditions.checkNotNullMessage(num3, "it");
                imageView.setVisibility(num3.intValue());
                // The binding is read and checked again before the second icon is updated.
                LottieDialogBinding speedTestBinding2 = speedTestFragment.binding;
                if (speedTestBinding2 == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                speedTestBinding2.leftIcon.setVisibility(num3.intValue());
                return;
            case 8:
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.fragment;
                SphereCardOrderViewModelV2.ViewState viewState = (SphereCardOrderViewModelV2.ViewState) obj;
                SphereCardOrderFragmentV2.Companion companion2 = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                // Initial and Cancelled both end in a plain return, as does any state type not
                // named here; only LoggedOut and Failure have effects.
                if (!(viewState instanceof SphereCardOrderViewModelV2.ViewState.Initial)) {
                    if (!(viewState instanceof SphereCardOrderViewModelV2.ViewState.Failure)) {
                        if (!(viewState instanceof SphereCardOrderViewModelV2.ViewState.LoggedOut)) {
                            if (viewState instanceof SphereCardOrderViewModelV2.ViewState.Cancelled) {
                                return;
                            }
                            return;
                        }
                        // LoggedOut records a broken-form view through the lazily obtained
                        // tracker.
                        sphereCardOrderFragmentV2.trackerLazy.getValue().trackBrokenFormViewed();
                        return;
                    } else if (((SphereCardOrderViewModelV2.ViewState.Failure) viewState).getError() instanceof GeneralServiceException) {
                        Context context = sphereCardOrderFragmentV2.getContext();
                        // getContext returns null when the fragment is not attached to a host, and
                        // in that case no message is shown.
                        if (context != null) {
                            ImageLoader.showMessage(context, ((GeneralServiceException) ((SphereCardOrderViewModelV2.ViewState.Failure) viewState).getError()).getMessage());
                            return;
                        }
                        return;
                    } else {
                        Context context2 = sphereCardOrderFragmentV2.getContext();
                        if (context2 != null) {
                            String errorMessage = sphereCardOrderFragmentV2.getString(R.string.dialog_error_message_unknown);
                            Preconditions.checkNotNullMessage(errorMessage, "getString(R.string.dialog_error_message_unknown)");
                            ImageLoader.showMessage(context2, errorMessage);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 9:
                // Delegates to a static handler on the fragment, passing the fragment and the
                // emitted pin state.
                SpherePinCardChangeFragment.onPinResult((SpherePinCardChangeFragment) this.fragment, (ChangeCardPinViewModel.PinState) obj);
                return;
            default:
                UsageLogsFragment usageLogsFragment = (UsageLogsFragment) this.fragment;
                // The emitted time is not checked for null here; formatDate receives it as is, and
                // its result becomes the message text.
                Long time = (Long) obj;
                int usageLogsZero = UsageLogsFragment.ZERO;
                Preconditions.checkNotNullParameter(usageLogsFragment, "this$0");
                ContactFormBinding usageLogsBinding = usageLogsFragment.binding;
                if (usageLogsBinding == null) {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                usageLogsBinding.messageText.setText(usageLogsFragment.getViewModel().formatDate(time));
                // Whether the form can be submitted is checked again after the header date is
                // updated, on every emission.
                usageLogsFragment.getViewModel().updateCanSubmit();
                return;
        }
    }
}
