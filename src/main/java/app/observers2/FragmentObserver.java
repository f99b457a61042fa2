/*
 * Bundles LiveData observer callbacks for several fragments and views into one `Observer`, chosen
 * by `caseId`. Each case casts `target` to the fragment or view it updates and `obj` to the
 * emitted value's type. Most cases ignore a null emission or the missing view, while cases that
 * read a binding or adapter throw when it is not yet set. The dashboard case routes a `Result` by
 * status to refresh, error or dialog handling, with delayed follow-up work on the fragment's
 * handler.
 */
package app.observers2;

import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.measurement.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.binding.OnboardingBinding;
import app.binding.PaymentFormBinding;
import app.binding.SphereFormBinding;
import app.discover2.DiscoverChildAdapter;
import app.event.hub.DialogService;

import util.ImageLoader;

import com.alsabex.api.model.account.BillFileModel;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.dashboard.telco.repo.Result;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.DashboardResponse;
import com.alsabex.selfcare.tellelin.TelleLinFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.SisticAllEventsFragment;
import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2.campaignevents.CampaignEventsFragment;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment;
import com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock;

import campaignpage.CampaignPageAdapter;

import dashboard.callbacks.DashboardDataRunnable;
import dashboard.callbacks.DashboardErrorRunnable;

import java.util.List;

import timber.log.Timber;

public final class FragmentObserver implements Observer {
    /**
     * Fixed at construction; 0 to 10 pick a case, and any other value falls to the PIN title
     * branch.
     */
    public final int caseId;
    /**
     * The fragment or view the chosen case updates; its type must match the case, or `onChanged`
     * fails with a `ClassCastException`.
     */
    public final Object target;

    public FragmentObserver(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                TelleLinFragment this$0 = (TelleLinFragment) this.target;
                int telleLinDefault = TelleLinFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null emission means there is no error to show, so nothing happens.
                if (obj != null) {
                    if (obj instanceof GeneralServiceException) {
                        Context context = this$0.getContext();
                        // A detached fragment has no context, so the message is skipped instead of
                        // failing.
                        if (context != null) {
                            // Service errors show their own message; any other non-null value gets
                            // the generic unknown-error text.
                            ImageLoader.showMessage(context, ((GeneralServiceException) obj).getMessage());
                        }
                    } else {
                        Context context = this$0.getContext();
                        if (context != null) {
                            String string = this$0.getString(R.string.dialog_error_message_unknown);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_error_message_unknown)");
                            ImageLoader.showMessage(context, string);
                        }
                    }
                    return;
                }
                return;
            case 1:
                SisticAllEventsFragment sisticFragment = (SisticAllEventsFragment) this.target;
                List events = (List) obj;
                int sisticDefault = SisticAllEventsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sisticFragment, "this$0");
                DiscoverChildAdapter discoverChildAdapter = sisticFragment.adapter;
                // An adapter not yet assigned throws Kotlin's uninitialized-property error instead
                // of a plain null pointer error.
                if (discoverChildAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(events, "it");
                // The adapter's items are replaced wholesale and the whole list is redrawn, so an
                // empty emission clears the list.
                discoverChildAdapter.items.clear();
                discoverChildAdapter.items.addAll(events);
                discoverChildAdapter.notifyDataSetChanged();
                return;
            case 2:
                IntlBillHistory billHistory = (IntlBillHistory) this.target;
                BillFileModel billFileModel = (BillFileModel) obj;
                IntlBillHistory.Companion historyInstance = IntlBillHistory.Companion;
                Intrinsics.checkNotNullParameter(billHistory, "this$0");
                // A null model is ignored; otherwise the content is saved under the fixed name
                // `bill_file.pdf` and opened from the host activity.
                if (billFileModel != null) {
                    app.animation.AppUtils.saveAndOpenBase64Pdf(billHistory.getActivity(), billFileModel.getContentType(), billFileModel.getContent(), "bill_file.pdf");
                    return;
                }
                return;
            case 3:
                TextView btnDeactivate = (TextView) this.target;
                Boolean allTermsAccepted = (Boolean) obj;
                int rollOverDefault = UnlimitedRollOverDeactiveFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(btnDeactivate, "$btnDeactivate");
                // A null flag throws here, so the button's state is only set from a real true or
                // false.
                Intrinsics.checkNotNullExpressionValue(allTermsAccepted, "allTermsAccepted");
                btnDeactivate.setEnabled(allTermsAccepted.booleanValue());
                return;
            case 4:
                CampaignEventsFragment campaignFragment = (CampaignEventsFragment) this.target;
                List components = (List) obj;
                int campaignDefault = CampaignEventsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(campaignFragment, "this$0");
                CampaignPageAdapter campaignPageAdapter = campaignFragment.campaignAdapter;
                if (campaignPageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campaignAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(components, "it");
                // The adapter must already exist; the new component list goes straight to it.
                campaignPageAdapter.updatePages(components);
                return;
            case 5:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                Result result = (Result) obj;
                boolean dashboardFlag = DashboardFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Timber.tag("DashboardFragment").d("MVVM DashboardData : LiveData updated");
                // A null `Result` is logged and ignored, so the refresh indicator and status view
                // keep their current state.
                if (result == null) {
                    Timber.tag("DashboardFragment").d("MVVM DashboardData : LiveData resource is null");
                    return;
                }
                switch (result.getStatus()) {
                    case SUCCESS: {
                        DashboardResponse data = (DashboardResponse) result.getData();
                        // Any success stops the pull-to-refresh spinner, and `dataAvailable`
                        // records whether a body came with it.
                        dashboardFragment.getHomeViewHolder().refreshLayout.setRefreshing(false);
                        dashboardFragment.dataAvailable = data != null;
                        Timber.tag("onDashBoardDataDone").d(" mDataAvailable" + dashboardFragment.dataAvailable);
                        if (data != null) {
                            dashboardFragment.getHomeViewHolder().hideStatus();
                            DialogService.Companion companion = DialogService.Companion;
                            DialogService.instance.events.dashboardDataEvent().emit(true);
                            // Bound views and other listeners are told first; the data itself is
                            // applied 200 ms later on the main handler.
                            dashboardFragment.mainHandler.postDelayed(new DashboardDataRunnable(dashboardFragment, data, 0), 200L);
                            break;
                        }
                        // A success without data is treated as a failure: the error card is shown
                        // and `false` is emitted to listeners.
                        dashboardFragment.getHomeViewHolder().showError(dashboardFragment.cardListener, dashboardFragment.dataAvailable, null);
                        DialogService.Companion companion = DialogService.Companion;
                        DialogService.instance.events.dashboardDataEvent().emit(false);
                        Timber.tag("onDashBoardDataDone").d("onDashboardScreenDataFailed");
                        break;
                    }
                    case ERROR:
                        // A `ClassCastException` is dropped without any UI response; other errors
                        // reach the fragment after a 3000 ms delay.
                        if (!(result.getThrowable() instanceof ClassCastException)) {
                            dashboardFragment.mainHandler.postDelayed(new DashboardErrorRunnable(result, dashboardFragment), 3000L);
                        }
                        break;
                    case FAILURE: {
                        // With no HTTP response, the code falls back to -1.
                        final int code = result.getResponse() != null ? result.getResponse().code() : -1;
                        if (result.getResponse() != null) {
                            // 403 shows the dialog without the response body, 401 is only logged,
                            // and any other code passes the response too. A 500 calls
                            // `showResponseErrorDialog(500, response)`, while a missing response
                            // calls `showResponseErrorDialog(-1, null)`.
                            if (result.getResponse().code() == 403) {
                                dashboardFragment.showResponseErrorDialog(403, null);
                            } else if (result.getResponse().code() == 401) {
                                Timber.d("Suppressing error code: %s", Integer.valueOf(result.getResponse().code()));
                            } else {
                                dashboardFragment.showResponseErrorDialog(code, result.getResponse());
                            }
                        } else {
                            dashboardFragment.showResponseErrorDialog(code, null);
                        }
                        break;
                    }
                    // Other statuses change nothing on screen.
                    default:
                        break;
                }
                return;
            case 6:
                ArticleHtmlFragment articleFragment = (ArticleHtmlFragment) this.target;
                Integer visibility = (Integer) obj;
                int articleDefault = ArticleHtmlFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                // A null visibility, or a progress bar that is not present, leaves the screen
                // unchanged.
                if (visibility != null) {
                    int intValue = visibility.intValue();
                    ProgressBar progressBar = articleFragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(intValue);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                RalreTorFragment networkFragment = (RalreTorFragment) this.target;
                String speedText = (String) obj;
                int networkDefault = RalreTorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(networkFragment, "this$0");
                OnboardingBinding onboardingBinding = networkFragment.speedTestViewBinding;
                if (onboardingBinding != null) {
                    // The speed text goes into the binding's `priceText` view; the binding must
                    // already be set, or this throws.
                    onboardingBinding.priceText.setText(speedText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("speedTestViewBinding");
                    throw null;
                }
            case 8:
                ReportDiagnosisFragment reportFragment = (ReportDiagnosisFragment) this.target;
                String timeValue = (String) obj;
                int reportDefault = ReportDiagnosisFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(reportFragment, "this$0");
                OnboardingBinding reportBinding = reportFragment.speedTestViewBinding;
                if (reportBinding != null) {
                    // The time value goes into `timeText` of the same speed-test binding layout,
                    // which must already be set.
                    reportBinding.timeText.setText(timeValue);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("speedTestViewBinding");
                    throw null;
                }
            case 9:
                SphereTopupStartFragment topupFragment = (SphereTopupStartFragment) this.target;
                Boolean showTopup = (Boolean) obj;
                int topupDefault = SphereTopupStartFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(topupFragment, "this$0");
                PaymentFormBinding paymentFormBinding = topupFragment.binding;
                if (paymentFormBinding != null) {
                    Button button = paymentFormBinding.secondaryButton;
                    Intrinsics.checkNotNullExpressionValue(button, "binding.btnTopup");
                    Intrinsics.checkNotNullExpressionValue(showTopup, "it");
                    // A null flag throws just above; otherwise the top-up button's visibility
                    // follows the emitted value.
                    AppUtils.setVisible(button, showTopup);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 10:
                SphereCardOrderFragmentV2 cardOrderFragment = (SphereCardOrderFragmentV2) this.target;
                Boolean showAddress = (Boolean) obj;
                SphereCardOrderFragmentV2.Companion cardOrderCompanion = SphereCardOrderFragmentV2.Companion;
                Intrinsics.checkNotNullParameter(cardOrderFragment, "this$0");
                SphereFormBinding sphereFormBinding = cardOrderFragment.binding;
                // The address block and its description share one flag, so they are always shown
                // or hidden together. The binding is read again before the second view, and both
                // reads must find it set.
                if (sphereFormBinding != null) {
                    SphereAddressBlock sphereAddressBlock = sphereFormBinding.secondAddressBlock;
                    Intrinsics.checkNotNullExpressionValue(sphereAddressBlock, "binding.residentialAddressCard");
                    Intrinsics.checkNotNullExpressionValue(showAddress, "it");
                    AppUtils.setVisible(sphereAddressBlock, showAddress);
                    SphereFormBinding addressBinding = cardOrderFragment.binding;
                    if (addressBinding != null) {
                        TextView textView = addressBinding.termsDescription;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.residentialAddressText");
                        AppUtils.setVisible(textView, showAddress);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                SpherePinBaseFragment pinFragment = (SpherePinBaseFragment) this.target;
                Integer titleRes = (Integer) obj;
                int pinDefault = SpherePinBaseFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                TextView titleView = pinFragment.getBinding().titleText;
                Intrinsics.checkNotNullExpressionValue(titleRes, "it");
                // The value is a string resource id, so `setText(int)` shows the resolved text,
                // not the number.
                titleView.setText(titleRes.intValue());
                return;
        }
    }
}
