/*
 * Handles LiveData updates for several screens, with index choosing both how the target is cast
 * and what type the emitted value is cast to. Each branch turns one emitted value into a view
 * change: an error message, a dialog, a bill-payment screen, a refresh spinner, a notification
 * list, a label or a button's visibility. The observer keeps no state of its own beyond the target
 * and index, so one instance belongs to one screen and one stream. A target or value of the wrong
 * type for the index fails with a ClassCastException inside onChanged.
 */
package app.ui.observers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.OnboardingBinding;
import app.binding.PaymentFormBinding;
import app.binding.FragmentBaseMvvmBinding;
import app.home2.HomeViewHolder;
import app.instrumentation.ClickStreamTracker;
import logging.Logger;
import app.measurement.AppUtils;

import com.alsabex.api.model.account.PopupModel;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment;
import com.alsabex.selfcare.discover.movies.ScreenState;
import com.alsabex.selfcare.tellelin.TelleLinCustomDialogFragment;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventCategorySectionViewModel;
import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.ui.dialog.PayOutstandingBillsDialog;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.ui.notification.NotificationFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;

import notification.NotificationAdapter;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/** Shared observer; {@code index} selects which screen's callback handles the value. */
public final class LiveDataObserver implements Observer {

    /**
     * Indexes 0 to 7 each have their own branch, and any other value uses the PIN-screen branch.
     */
    public final int index;

    /**
     * The screen or binding the update is applied to, downcast per branch.
     */
    public final Object target;

    public LiveDataObserver(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                MoviesDiscoverFragment moviesDiscoverFragment = (MoviesDiscoverFragment) this.target;
                Throwable throwable = (Throwable) obj;
                int requestCode = MoviesDiscoverFragment.DEFAULT_INDEX;
                // For a host lookup failure the generic loading-error texts are not set, so the
                // error views keep whatever text they already hold.
                if (!(throwable instanceof UnknownHostException)) {
                    TextView textView = moviesDiscoverFragment.errorTextView;
                    textView.setText(moviesDiscoverFragment.getResources().getString(R.string.data_loading_error_message_title));
                    TextView bodyTextView = moviesDiscoverFragment.errorBodyTextView;
                    bodyTextView.setText(moviesDiscoverFragment.getResources().getString(R.string.data_loading_error_message_body));
                }
                // Every error shows the error state and stops the pull-to-refresh spinner,
                // whatever its cause.
                moviesDiscoverFragment.updateErrorVisibility(ScreenState.ERROR);
                moviesDiscoverFragment.refreshLayout.setRefreshing(false);
                Logger.DEFAULT.debug(throwable);
                return;
            case 1:
                TelleLinFragment telleLinFragment = (TelleLinFragment) this.target;
                PopupModel popupModel = (PopupModel) obj;
                Dialog dialog = telleLinFragment.getBottomSheet();
                // Dismisses a bottom sheet that is still showing, so the result dialog is not
                // stacked on top of it.
                if (dialog != null && dialog.isShowing()) {
                    Dialog shownDialog = telleLinFragment.getBottomSheet();
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                }
                String title = popupModel.getTitle();
                String message = popupModel.getMessage();
                String buttonTitle = popupModel.getButtonTitle();
                // The popup model's title, message and button title reach the dialog only through
                // this bundle.
                TelleLinCustomDialogFragment telleLinCustomDialogFragment = new TelleLinCustomDialogFragment();
                Bundle bundle = new Bundle();
                // These bundle keys must match what TelleLinCustomDialogFragment reads from its
                // arguments.
                bundle.putString("title", title);
                bundle.putString("btn_title", buttonTitle);
                bundle.putString("desc", message);
                telleLinCustomDialogFragment.setArguments(bundle);
                FragmentManager childFragmentManager = telleLinFragment.getChildFragmentManager();
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                telleLinCustomDialogFragment.show(childFragmentManager, "TelleLinCustomDialogFragment");
                // Logs the success event only after the dialog has been shown.
                ClickStreamTracker.INSTANCE.trackResource(R.string.dream_plan_purchased, ViewIdentifierType.telleLin, UserAction.eventSuccess, null, null, null, null);
                return;
            case 2:
                // Passes the error state to the fragment's static helper.
                EventCategorySectionFragment.showErrorDialog((EventCategorySectionFragment) this.target, (EventCategorySectionViewModel.ViewState.Error) obj);
                return;
            case 3:
                IntlBillHistory intlBillHistory = (IntlBillHistory) this.target;
                List list = (List) obj;
                // The list's contents are not read here; a non-null emission is the signal to open
                // the payment screen, and a null one does nothing.
                if (list != null) {
                    Intent intent = new Intent(intlBillHistory.getActivity(), PayOutstandingBillsDialog.class);
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put("register_listener", Boolean.TRUE);
                    // Copies each map entry into the intent by runtime type; Boolean.TRUE is
                    // Serializable, so it is stored through the first branch.
                    for (String key : (Set<String>) map.keySet()) {
                        Object value = map.get(key);
                        if (value instanceof Serializable) {
                            intent.putExtra(key, (Serializable) value);
                            continue;
                        }
                        if (map.get(key) instanceof String) {
                            intent.putExtra(key, (String) value);
                            continue;
                        }
                        if (map.get(key) instanceof Boolean) {
                            intent.putExtra(key, (Boolean) value);
                        }
                    }
                    // The payment screen's result comes back to this fragment's onActivityResult
                    // with this request code.
                    intlBillHistory.startActivityForResult(intent, 7717);
                }
                return;
            case 4:
                FragmentBaseMvvmBinding fragmentBaseMvvmBinding = (FragmentBaseMvvmBinding) this.target;
                Boolean refreshing = (Boolean) obj;
                int zero = MVVMBaseFragment.ZERO;
                SwipeRefreshLayout swipeRefreshLayout = fragmentBaseMvvmBinding.swipeRefresh;
                // Unboxing means a null emission would throw a NullPointerException here.
                swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
                return;
            case 5:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                List notifications = (List) obj;
                SwipeRefreshLayout refreshLayout = notificationFragment.swipeRefresh;
                // Any data arriving means the device is online again, so the offline banner is
                // hidden first.
                notificationFragment.hideOfflineBanner(refreshLayout, true);
                boolean isEmpty = notifications.isEmpty();
                HomeViewHolder homeViewHolder = notificationFragment.getBinding();
                // The binding can be null when the view is gone, in which case the empty state is
                // left as it is.
                if (homeViewHolder != null) {
                    homeViewHolder.showEmpty(isEmpty);
                }
                ViewGroup viewGroup = notificationFragment.swipeRefresh;
                // The list is hidden exactly when the empty
                // state is shown.
                viewGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                NotificationAdapter notificationAdapter = notificationFragment.adapter;
                // Set to the current time just before the new list is submitted, so the adapter
                // renders this batch against the moment it arrived.
                notificationAdapter.setReferenceTime(System.currentTimeMillis());
                // AsyncListDiffer works out the changes against the previous list off the main
                // thread and then applies only those item updates.
                notificationAdapter.getAsyncListDiffer().submitList(notifications);
                return;
            case 6:
                ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) this.target;
                String text = (String) obj;
                OnboardingBinding onboardingBinding = reportDiagnosisFragment.speedTestViewBinding;
                // Writes the emitted text into the speed-test view's price label.
                onboardingBinding.priceText.setText(text);
                return;
            case 7:
                SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) this.target;
                Integer textRes = (Integer) obj;
                PaymentFormBinding paymentFormBinding = sphereTopupStartFragment.binding;
                Button button = paymentFormBinding.secondaryButton;
                // The value is a string resource id, so setText(int) looks up the localized text.
                button.setText(textRes.intValue());
                return;
            default:
                SpherePinBaseFragment spherePinBaseFragment = (SpherePinBaseFragment) this.target;
                Boolean visible = (Boolean) obj;
                int noError = SpherePinBaseFragment.NO_ERROR;
                Button resetPinButton = spherePinBaseFragment.getBinding().resendButton;
                // Shows or hides the resend button as the emitted flag says; a null flag would
                // throw when unboxed.
                AppUtils.setVisible(resetPinButton, visible.booleanValue());
                return;
        }
    }
}
