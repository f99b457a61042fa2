/*
 * Pushes LiveData emissions into screen views and dialogs through one Observer class. Each
 * instance holds a target object and an integer type, and onChanged switches on that type. It then
 * casts the target and the emitted value to what that branch expects and updates one view or
 * dialog. Types 0 to 8 have their own branches, and every other value falls to the default branch.
 * Nothing is checked at construction, so a type paired with the wrong target class fails only at
 * the first emission. Most branches read a view or binding field of the target and throw through
 * Preconditions.throwUninitialized when it is null.
 */
package app.ui.click2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import app.binding.GuidelineTextBinding;
import app.binding.OnboardingBinding;
import app.binding.PaymentFormBinding;
import app.binding.FragmentBaseMvvmBinding;
import app.binding.SwitchSettingBinding;
import app.binding.FragmentSphereEmailVerificationBinding;
import app.callbacks4.BillNavigationRunnable;
import app.callbacks4.IntlBillHistoryNoopRunnable;
import app.core.Preconditions;
import app.promo3.OptInResponse;
import app.ui.BaseViewHolder;
import app.ui.ViewUtils;
import settings2.SettingsRowAdapter;

import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInDialog;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment;
import com.alsabex.selfcare.ui.bills.IntlBillHistory;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLinkSentFragment;

import kotlin.Pair;

/* Shared observer whose behaviour is selected by type, one value per screen. */
public final class LiveDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged; being final, it keeps one instance on the same branch for
     * its whole life.
     */
    public final int type;
    /**
     * The object each branch casts and updates; its required class depends on type, for example an
     * EventCategorySectionFragment for type 1 or a FragmentBaseMvvmBinding for type 3.
     */
    public final Object target;

    /**
     * Takes the target first and the type second; neither is validated here.
     */
    public LiveDataObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Called with each emitted value, which is cast per branch: the observed data must carry an
     * OptInResponse for type 0, a Pair for 2, an Integer for 4, a Long for 5, a String for 7 and a
     * Boolean for every other branch.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        // Holds the No button label for type 2 and stays null when the fragment has no Context.
        String str = null;
        // Starts as VISIBLE; only type 1 may lower it to GONE.
        int visibility = View.VISIBLE;
        switch (type) {
            case 0:
                OptInDialog optInDialog = (OptInDialog) this.target;
                OptInResponse optInResponse = (OptInResponse) obj;
                int defaultFlags = OptInDialog.DEFAULT_FLAGS;
                // Each branch first rejects a null target through checkNotNullParameter, labelled
                // this$0 or $this_with.
                Preconditions.checkNotNullParameter(optInDialog, "this$0");
                // The dialog is dismissed before the listener callback, even when no listener is
                // set.
                optInDialog.dismiss();
                // A response is only emitted for a successful opt-in (a failed call emits
                // nothing), so it always means confirmed.
                OptInDialog.Listener optInListener = optInDialog.getListener();
                // With no listener set, the emission only closes the dialog.
                if (optInListener != null) {
                    optInListener.onOptInConfirmed();
                    return;
                }
                return;
            case 1:
                EventCategorySectionFragment eventCategorySectionFragment = (EventCategorySectionFragment) this.target;
                Boolean show = (Boolean) obj;
                Preconditions.checkNotNullParameter(eventCategorySectionFragment, "this$0");
                // A progressBar that was never assigned is reported by name through
                // throwUninitialized; the throw null after it keeps the branch from going on with
                // a null bar.
                ProgressBar progressBar = eventCategorySectionFragment.progressBar;
                if (progressBar == null) {
                    Preconditions.throwUninitialized("progressBar");
                    throw null;
                }
                // A null Boolean is rejected here instead of failing on unboxing below.
                Preconditions.checkNotNullMessage(show, "show");
                // true shows the bar, and false removes it
                // from layout.
                if (!show.booleanValue()) {
                    visibility = View.GONE;
                }
                progressBar.setVisibility(visibility);
                return;
            case 2:
                final IntlBillHistory intlBillHistory = (IntlBillHistory) this.target;
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(intlBillHistory, "this$0");
                // The prompt is built only while the host activity is alive, so an emission that
                // arrives after it is gone does nothing.
                if (intlBillHistory.isActivityAlive()) {
                    CustomDialog.DialogConfig dialogConfig = new CustomDialog.DialogConfig();
                    Context context = intlBillHistory.getContext();
                    // Each text is resolved only when getContext() is non-null; without a Context
                    // the title, message and button labels are left null instead of throwing.
                    dialogConfig.title = context != null ? context.getString(R.string.resnd_bill_dialog_title) : null;
                    Context context2 = intlBillHistory.getContext();
                    dialogConfig.setMessage(context2 != null ? context2.getString(R.string.resnd_bill_dialog_message) : null);
                    dialogConfig.iconRes = R.color.ncl_toolbar_bg_color;
                    dialogConfig.textColor = R.color.ncl_textColorPrimary;
                    dialogConfig.iconRes2 = R.drawable.ic_close_dark;
                    Context context3 = intlBillHistory.getContext();
                    dialogConfig.primaryText = context3 != null ? context3.getString(R.string.yes) : null;
                    Context context4 = intlBillHistory.getContext();
                    if (context4 != null) {
                        str = context4.getString(R.string.no);
                    }
                    dialogConfig.secondaryText = str;
                    // The dialog cannot be cancelled, so the user must answer. Yes runs a
                    // BillNavigationRunnable built with this fragment and 0, and No runs the
                    // shared IntlBillHistoryNoopRunnable.INSTANCE.
                    dialogConfig.cancelable = false;
                    dialogConfig.primaryAction = new BillNavigationRunnable(intlBillHistory, 0);
                    dialogConfig.secondaryAction2 = IntlBillHistoryNoopRunnable.INSTANCE;
                    dialogConfig.launch(intlBillHistory.getContext());
                    return;
                }
                return;
            case 3:
                // Here the target is the binding itself rather than a fragment, hence the
                // $this_with label.
                FragmentBaseMvvmBinding fragmentBaseMvvmBinding = (FragmentBaseMvvmBinding) this.target;
                Boolean loading = (Boolean) obj;
                int zero = MVVMBaseFragment.ZERO;
                Preconditions.checkNotNullParameter(fragmentBaseMvvmBinding, "$this_with");
                RelativeLayout relativeLayout = fragmentBaseMvvmBinding.progressLayout;
                Preconditions.checkNotNullMessage(relativeLayout, "progressLayout");
                // Only the layout is null-checked; loading is handed to setVisibleAnimated as
                // emitted.
                ViewUtils.setVisibleAnimated(relativeLayout, loading);
                return;
            case 4:
                SectionsFragment sectionsFragment = (SectionsFragment) this.target;
                Integer value = (Integer) obj;
                int defaultCode = SectionsFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(sectionsFragment, "this$0");
                // A null Integer is ignored. Any other value goes straight to setVisibility, so
                // the source must emit View constants such as View.VISIBLE (0) or View.GONE (8).
                if (value != null) {
                    int intValue = value.intValue();
                    ProgressBar sectionsProgressBar = sectionsFragment.progressBar;
                    if (sectionsProgressBar != null) {
                        sectionsProgressBar.setVisibility(intValue);
                        return;
                    } else {
                        Preconditions.throwUninitialized("progressBar");
                        throw null;
                    }
                }
                return;
            case 5:
                ReportDiagnosisFragment reportDiagnosisFragment = (ReportDiagnosisFragment) this.target;
                Long speed = (Long) obj;
                int initialValue = ReportDiagnosisFragment.initialValue;
                Preconditions.checkNotNullParameter(reportDiagnosisFragment, "this$0");
                // The binding must be set before the first emission, otherwise this branch throws.
                OnboardingBinding onboardingBinding = reportDiagnosisFragment.speedTestViewBinding;
                if (onboardingBinding != null) {
                    // A null speed shows "-" in place of a number; a value such as 42 is shown as
                    // "42".
                    onboardingBinding.subtitleText.setText(speed != null ? String.valueOf(speed) : "-");
                    return;
                } else {
                    Preconditions.throwUninitialized("speedTestViewBinding");
                    throw null;
                }
            case 6:
                // The holder is used through BaseViewHolder, so getBinding() must return a
                // SwitchSettingBinding or the cast below fails.
                BaseViewHolder boostViewHolder = (SettingsRowAdapter.BoostViewHolder) this.target;
                Boolean checked = (Boolean) obj;
                Preconditions.checkNotNullParameter(boostViewHolder, "this$0");
                SwitchCompat switchCompat = ((SwitchSettingBinding) boostViewHolder.getBinding()).switchButton;
                Preconditions.checkNotNullMessage(checked, "it");
                // Mirrors the emitted state onto the switch; a null value was already rejected
                // just above.
                switchCompat.setChecked(checked.booleanValue());
                return;
            case 7:
                SphereTopupStartFragment sphereTopupStartFragment = (SphereTopupStartFragment) this.target;
                String number = (String) obj;
                Preconditions.checkNotNullParameter(sphereTopupStartFragment, "this$0");
                PaymentFormBinding paymentFormBinding = sphereTopupStartFragment.binding;
                if (paymentFormBinding != null) {
                    // The number is passed on exactly as emitted, null included.
                    paymentFormBinding.paymentMethodView.setNumber(number);
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            case 8:
                SphereEmailVerificationFragment sphereEmailVerificationFragment = (SphereEmailVerificationFragment) this.target;
                Boolean enabled = (Boolean) obj;
                SphereEmailVerificationFragment.Companion companion = SphereEmailVerificationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereEmailVerificationFragment, "this$0");
                FragmentSphereEmailVerificationBinding fragmentSphereEmailVerificationBinding = sphereEmailVerificationFragment.binding;
                if (fragmentSphereEmailVerificationBinding != null) {
                    // The submit button stays enabled exactly while the last emitted value is
                    // true.
                    Button button = fragmentSphereEmailVerificationBinding.submitButton;
                    Preconditions.checkNotNullMessage(enabled, "it");
                    button.setEnabled(enabled.booleanValue());
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
            default:
                // Catch-all for every type outside 0 to 8, so constructing with 9 or -1 also lands
                // here and needs a SpherePinResetLinkSentFragment target.
                SpherePinResetLinkSentFragment spherePinResetLinkSentFragment = (SpherePinResetLinkSentFragment) this.target;
                Boolean linkEnabled = (Boolean) obj;
                int defaultState = SpherePinResetLinkSentFragment.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(spherePinResetLinkSentFragment, "this$0");
                GuidelineTextBinding guidelineTextBinding = spherePinResetLinkSentFragment.binding;
                if (guidelineTextBinding != null) {
                    TextView textView = guidelineTextBinding.subtitleView;
                    Preconditions.checkNotNullMessage(linkEnabled, "it");
                    // A disabled TextView does not dispatch clicks, so false makes the subtitle
                    // inert until a true value arrives.
                    textView.setEnabled(linkEnabled.booleanValue());
                    return;
                } else {
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
