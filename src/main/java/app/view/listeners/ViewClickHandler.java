/*
 * Routes clicks from many unrelated screens through one OnClickListener. The integer given at
 * construction selects which branch of onClick runs, and the Object given with it is cast to the
 * type that branch expects, such as a callback, fragment, dialog or view holder. Branches run
 * callbacks, navigate, check an insurance device form before moving to its summary, open a
 * feedback page, confirm termination, play a poll video and return dialog results. Each handler
 * keeps one target and one branch for its whole life.
 */
package app.view.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.event.QuanoVexInstrumentation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import com.alsabex.commonui.views.BaseCardGaugeView;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.UnlimitedRollOverFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;
import com.alsabex.selfcare.ui.dialog.canceltermination.ProactiveChurnDialog;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.v2.dashboard.etc.rt.ReinstateTerminateFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.SphereDashboardFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.SphereDelAcctDialogFragment;
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLinkSentFragment;
import app.core.Preconditions;
import insurance.InsurancePoliciesModel;
import map.FragmentNavigator;
import navigation.NavigationCallback;
import pinreset.NavParent;
import app.quanovex.viewholder.PollMoviesViewHolder;
import app.quanovex.viewholder.PollPlayerReadyListener;
import insurance3.InsuranceSummaryData;
import app.instrumentation.ClickStreamTracker;
import app.animation.AppUtils;

/**
 * Any actionType outside 0 to 10 falls to the default branch, so the target must then be a
 * SpherePinResetLinkSentFragment. A target of the wrong type for its branch fails with
 * ClassCastException on the first click.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Branch selector, fixed at construction.
     */
    public final int actionType;
    /**
     * Receiver for the selected branch; its runtime type must match the cast in that branch.
     */
    public final Object target;

    /**
     * Arguments come in (target, selector) order, the reverse of the field declarations.
     */
    public ViewClickHandler(Object view, int id) {
        this.actionType = id;
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        switch (actionType){
            case 0:
                // The target is a no-argument callback, run with nothing passed in.
                final Function0 provider = (Function0)target;
                int noStyle = BaseCardGaugeView.NO_STYLE;
                Preconditions.checkNotNullParameter(provider, "$tooltipClickListener");
                provider.invoke();
                break;
            case 1:
                final IntlDashboardFragment fragment = (IntlDashboardFragment)target;
                int dashboardIndex = IntlDashboardFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                // A null navigationCallback makes the click do nothing.
                NavigationCallback callBack = fragment.navigationCallback;
                if (callBack != null) {
                    callBack.navigate();
                }
                break;
            case 2:
                final InsuranceDeviceInfoFragment deviceInfoFragment = (InsuranceDeviceInfoFragment)target;

                    int defaultPosition = InsuranceDeviceInfoFragment.DEFAULT_POSITION;
                    Preconditions.checkNotNullParameter(deviceInfoFragment, "this$0");
                    // The next-click is tracked before validation, so it is recorded even when the
                    // form is rejected.
                    deviceInfoFragment.analyticsTracker.getValue().getInsurance().trackDeviceInfoNextClick();
                    Integer brandIndex;
                    // A missing spinner gives a null index, which skips its check below rather
                    // than failing it.
                    Spinner spBrand = deviceInfoFragment.getBrandSpinner();
                    if (spBrand != null)
                        brandIndex = spBrand.getSelectedItemPosition();
                    else
                        brandIndex = null;
                    Spinner spModel = deviceInfoFragment.getModelSpinner();
                    Integer modelIndex;
                    if (spModel != null)
                        modelIndex = spModel.getSelectedItemPosition();
                    else
                        modelIndex = null;
                    CheckBox checkBox = deviceInfoFragment.confirmCheckBox;
                    // Unlike the spinners, a missing checkbox is an error: throwUninitialized is
                    // expected to throw, and throw null ends the path if it returns.
                    if (checkBox == null) {
                        Preconditions.throwUninitialized("fragmentInsuranceDeviceCheckbox");
                        throw null;
                    }

                    // The checks run in a fixed order: brand, then model, then IMEI photo, then
                    // the terms checkbox. Only the first one that fails shows a dialog. For
                    // example, with the brand at position 0 and no photo, only the no-device
                    // message appears.
                    boolean isValid = true;
                    boolean isSelected = checkBox.isChecked();
                    // Position 0 counts as no brand chosen; the model check below treats position
                    // 0 the same way.
                    if (brandIndex != null && brandIndex == 0) {
                        // The dialog is shown only while the fragment is attached, since getString
                        // and getContext need a host. The form still counts as invalid either way.
                        if (deviceInfoFragment.isAdded()) {
                            CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
                            config.centered = true;
                            config.title = deviceInfoFragment.getString(R.string.dialog_device_info_title);
                            config.setMessage(deviceInfoFragment.getString(R.string.dialog_no_device_selected));
                            config.primaryText = deviceInfoFragment.getString(R.string.ok);
                            config.launch(deviceInfoFragment.getContext());
                        }
                        isValid = false;
                    } else if (modelIndex != null && modelIndex == 0) {
                        if (deviceInfoFragment.isAdded()) {
                            CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
                            config.centered = true;
                            config.title = deviceInfoFragment.getString(R.string.dialog_device_info_title);
                            config.setMessage(deviceInfoFragment.getString(R.string.dialog_no_model_selected));
                            config.primaryText = deviceInfoFragment.getString(R.string.ok);
                            config.launch(deviceInfoFragment.getContext());
                        }
                        isValid = false;
                    } else if (deviceInfoFragment.imeiImageUri == null) {
                        if (deviceInfoFragment.isAdded()) {
                            CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
                            config.centered = true;
                            config.title = deviceInfoFragment.getString(R.string.dialog_device_info_title);
                            config.setMessage(deviceInfoFragment.getString(R.string.dialog_no_imei_image));
                            config.primaryText = deviceInfoFragment.getString(R.string.ok);
                            config.launch(deviceInfoFragment.getContext());
                        }
                        isValid = false;
                    } else if (!isSelected ) {
                        if (deviceInfoFragment.isAdded()) {
                            CustomDialog.DialogConfig config = new CustomDialog.DialogConfig();
                            config.centered = true;
                            config.title = deviceInfoFragment.getString(R.string.dialog_device_info_title);
                            config.setMessage(deviceInfoFragment.getString(R.string.dialog_terms_agree));
                            config.primaryText = deviceInfoFragment.getString(R.string.ok);
                            config.launch(deviceInfoFragment.getContext());
                        }
                        isValid = false;
                    }
                    // With no navigator, the click ends silently even when the form passed.
                    if (isValid) {
                        FragmentNavigator navigator = deviceInfoFragment.listener;
                        if (navigator != null) {
                            Bundle bundle = new Bundle();
                            InsuranceSummaryData insuranceSummaryData;
                            InsurancePoliciesModel.PolicyData.Policy policy = deviceInfoFragment.insurancePolicy;
                            // Without a policy, the bundle goes out empty, with no summary_data
                            // entry.
                            if (policy != null) {
                                String expireDate = policy.getExpireDate();
                                // The price text is the prefix joined directly to the price, with
                                // no separator.
                                String price = policy.getPricePrefix() + policy.getPrice();
                                String productTerms = policy.getProductTerms();
                                String policyTerms = policy.getPolicyTerms();
                                String productDeclaration = policy.getProductDeclaration();
                                // Null policy strings become empty strings, and the last two
                                // fields are always passed empty.
                                insuranceSummaryData = new InsuranceSummaryData(
                                        deviceInfoFragment.selectedBrand,
                                        expireDate != null ? expireDate : "",
                                        price,
                                        productTerms != null ? productTerms : "",
                                        policyTerms != null ? policyTerms : "",
                                        productDeclaration != null ? productDeclaration : "",
                                        deviceInfoFragment.imeiImageUri,
                                        deviceInfoFragment.selectedModel,
                                        "",
                                        ""
                                );
                                bundle.putParcelable("summary_data", insuranceSummaryData);
                            }
                            // Requests fragment 2045 from the navigator with the bundle built
                            // above; the false flag is passed through as given.
                            navigator.createFragment(2045, false, bundle);
                        }
                    }
                break;
            case 3:
                final UnlimitedRollOverFragment f = (UnlimitedRollOverFragment)target;
                Preconditions.checkNotNullParameter(f, "this$0");
                String s = f.getString(R.string.rollover_feedback_form);
                Preconditions.checkNotNullMessage(s, "getString(R.string.rollover_feedback_form)");
                // The URL opens only when an activity is attached. The tracking below runs
                // regardless of that.
                if (f.getActivity() != null) {
                    AppUtils.openWebViewWithOptions(f.getActivity(), s, false, true);
                }
                // The click is logged only when the view model exists, and the four trailing
                // arguments are left null.
                if (f.getViewModel() != null) {
                    ClickStreamTracker.INSTANCE.trackResource(R.string.rollover_instrumentation_7, ViewIdentifierType.unlimitedDataRollover, UserAction.click, null, null, null, null);
                }
                break;
            case 4:
                final ProactiveChurnDialog dialog = (ProactiveChurnDialog)target;
                final int churnResult = ProactiveChurnDialog.defaultResult;
                Preconditions.checkNotNullParameter(dialog, "this$0");
                // The click reuses the dialog's back action, so it behaves as if Back were
                // pressed.
                dialog.onBackPressed();
                break;
            case 5:
                final ReinstateTerminateFragment reinstateFragment = (ReinstateTerminateFragment)target;

                ReinstateTerminateFragment.Companion companion = ReinstateTerminateFragment.Companion;
                Preconditions.checkNotNullParameter(reinstateFragment, "this$0");
                companion = ReinstateTerminateFragment.Companion;
                // requireContext and requireFragmentManager throw if the fragment is not attached,
                // so this branch needs an attached fragment.
                Context requireContext = reinstateFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                FragmentManager requireFragmentManager = reinstateFragment.requireFragmentManager();
                Preconditions.checkNotNullMessage(requireFragmentManager, "requireFragmentManager()");
                // The fragment is also passed to the helper, and the dialog the helper returns is
                // kept on the fragment.
                reinstateFragment.setTerminateDialog(companion.showTerminateConfirmation(
                        requireContext, requireFragmentManager,
                        reinstateFragment));
                break;
            case 6:
                final PollMoviesViewHolder pollMoviesViewHolder = (PollMoviesViewHolder)target;
                PollMoviesViewHolder.Companion companion2 =  PollMoviesViewHolder.Companion;
                Preconditions.checkNotNullParameter(pollMoviesViewHolder, "this$0");
                // The video area is shown first, then the click is logged, then the player is
                // requested.
                pollMoviesViewHolder.setVideoVisible(true);
                QuanoVexInstrumentation analytics = pollMoviesViewHolder.getInstrumentation();
                String pollId = pollMoviesViewHolder.getPoll().getId();
                Poll.Video video = pollMoviesViewHolder.getPoll().getPollVideo();
                // A poll without a video logs a null URL instead of failing.
                analytics.trackPollVideoClick(pollId, (video != null) ? video.getUrl() : null);
                // A new ready listener is passed on each click.
                pollMoviesViewHolder.videoView.getYouTubePlayerWhenReady(new PollPlayerReadyListener());
                break;
            case 7:
                final Function1 function = (Function1)target;
                Preconditions.checkNotNullParameter(function, "$tmp0");
                // The clicked view itself is passed to the wrapped function.
                function.invoke(view);
                break;
            case 8:
                final DialogFragment referralDialog = (DialogFragment)target;
                Preconditions.checkNotNullParameter(referralDialog, "this$0");
                referralDialog.dismiss();
                break;
            case 9:
                final SphereDashboardFragment sphereDashboardFragment = (SphereDashboardFragment)target;

                final int dashboardValue = SphereDashboardFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(sphereDashboardFragment, "this$0");
                // The view model is refreshed before navigating; false is passed through
                // unchanged.
                sphereDashboardFragment.getViewModel().refresh(false);
                FragmentNavigator dashboardNavigator = sphereDashboardFragment.navigator;
                BaseFragment createFragment = null;
                if (dashboardNavigator != null) {
                    // Requests fragment 12007. A missing navigator leaves createFragment null,
                    // which skips the target set-up below.
                    createFragment = dashboardNavigator.createFragment(12007, false, new Bundle());
                }
                if (createFragment != null) {
                    // Results from the new screen go to this fragment's parent under request code
                    // 100, not to the dashboard fragment itself.
                    createFragment.setTargetFragment(sphereDashboardFragment.getParentFragment(), 100);
                }
                break;
            case 10:
                final SphereDelAcctDialogFragment sphereDelAcctDialogFragment = (SphereDelAcctDialogFragment)target;

                final int requestCode = SphereDelAcctDialogFragment.DEFAULT_REQUEST_CODE;
                Preconditions.checkNotNullParameter(sphereDelAcctDialogFragment, "this$0");
                // getTargetFragment returns the fragment set with setTargetFragment, if any. With
                // none, the dialog just closes.
                Fragment targetFragment = sphereDelAcctDialogFragment.getTargetFragment();
                if (targetFragment != null) {
                    // The target is told before the
                    // dialog is dismissed, and gets null data.
                    targetFragment.onActivityResult(sphereDelAcctDialogFragment.getTargetRequestCode(), Activity.RESULT_OK, null);
                }
                // getDialog is null if no dialog was created, and the check allows for that.
                Dialog deleteDialog = sphereDelAcctDialogFragment.getDialog();
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                break;
            default:
                final SpherePinResetLinkSentFragment sphereFragment = (SpherePinResetLinkSentFragment)target;

                int pinResetState = SpherePinResetLinkSentFragment.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(sphereFragment, "this$0");
                NavParent navParent = sphereFragment.navParent;
                // A missing navParent throws, just as the missing checkbox does above.
                if (navParent == null) {
                    Preconditions.throwUninitialized("navParent");
                    throw null;
                }
                // Passes the lock-expired event to navParent.
                navParent.onLockExpired();
                break;
        }
    }
}
