/*
 * Turns many unrelated RxJava callbacks into one Consumer type. Each instance holds a target
 * object and an integer case. On each accept, the switch casts both the target and the emitted
 * value to the types that case expects, then acts on them. Most branches take a Throwable and hide
 * progress, show a fixed error dialog or hand the error to a view model. Others publish a value to
 * LiveData, show a progress dialog on subscription, open a popup or survey, or start an intent.
 * Any case id without its own branch runs the usage-logs branch.
 */
package app.dashboard.observers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.animation.DialogHelper;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.shop.DiscountAddon;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.dashboard.telco.view.BaseDashBoardFragment;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceDeviceInfoFragment;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel;
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment;
import com.alsabex.selfcare.ui.fragment.ProfileEditFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.main.MainActivity;
import com.alsabex.selfcare.v2.main.navigation.data.Screen;
import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ManualDiagnosisFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import app.callbacks7.DashboardViewModel;
import io.reactivex.disposables.Disposable;
import util.ImageLoader;
import app.viewmodel2.InsuranceViewModel;
import app.login.LoginViewModel;
import app.main.helpers.LiveDataObserver;
import app.passport.PassportActivationViewModel;
import quilt2.QuiltViewModel;
import io.reactivex.functions.Consumer;
import usagelogs.UsageLogsViewModel;
import app.viewmodel.UiStateViewModel;

/**
 * One Consumer that runs one of several unrelated callbacks; caseId picks the branch and target
 * is cast to the type that branch expects, so a mismatched pair fails with ClassCastException on
 * the first accept.
 */
public final class FragmentActionConsumer implements Consumer {
    /**
     * Read on every accept. The values 0 to 14 each have their own branch, and any other value,
     * including negatives, runs the default branch.
     */
    public final int caseId;
    /**
     * Receiver for the chosen branch. Its runtime type must match the cast in the branch that
     * caseId selects.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong target and case pairing only shows up
     * when accept first runs.
     */
    public FragmentActionConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // caseId selects which callback this consumer runs for the given target
    @Override
    public final void accept(Object p0) {
        switch (this.caseId) {
            case 0: {
                final IntlDashboardFragment fragment = (IntlDashboardFragment) this.target;
                final DashboardViewModel.DashboardApiError dashboardApiError = (DashboardViewModel.DashboardApiError) p0;
                // Any bottom sheet that is still showing is closed before any message appears.
                final Dialog bottomSheetDialog = fragment.bottomSheetDialog;
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    final Dialog currentDialog = fragment.bottomSheetDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                }
                // The generic unknown-error message appears only when the error carries no error
                // value. An error that has one produces no message in this branch.
                if (dashboardApiError.getError() == null) {
                    final Context requireContext = fragment.requireContext();
                    ImageLoader.showMessage(requireContext, R.string.dialog_error_message_unknown);
                }
                break;
            }
            case 1: {
                final InsuranceDeviceInfoFragment fragment = (InsuranceDeviceInfoFragment) this.target;
                final Throwable t = (Throwable) p0;
                final View progressView = fragment.getProgressView();
                if (progressView != null) {
                    // Hides the spinner once the request has failed.
                    progressView.setVisibility(View.GONE);
                }
                // After the failure the next button is disabled, then the generic error dialog is
                // shown through the fragment's app context.
                fragment.getNextButton().setEnabled(false);
                DialogLauncher.showErrorDialog(fragment.getAppContext(), fragment.getString(R.string.dialog_error_message_unknown));
                break;
            }
            case 2: {
                final Context context = (Context) this.target;
                final Throwable t = (Throwable) p0;
                // The Throwable is not read. The dialog always uses the fixed network title and
                // the unknown-error message.
                DialogHelper.buildDialogFromResIds(context, R.string.dialog_error_title_network, R.string.dialog_error_message_unknown).show();
                break;
            }
            case 3: {
                final DiscountAddonViewModel viewModel = (DiscountAddonViewModel) this.target;
                final DiscountAddon discountAddon = (DiscountAddon) p0;
                // postValue can be called from any thread, and LiveData delivers the addon to
                // observers on the main thread.
                viewModel.getAddonLiveData().postValue(discountAddon);
                break;
            }
            case 4: {
                final Fragment fragment = (BonusScreenFragment) this.target;
                final Throwable t = (Throwable) p0;
                // Builds the same fixed dialog as case 2, but from the fragment's context.
                DialogHelper.buildDialogFromResIds(fragment.getContext(), R.string.dialog_error_title_network, R.string.dialog_error_message_unknown).show();
                break;
            }
            case 5: {
                final ProfileEditFragment fragment = (ProfileEditFragment) this.target;
                final Disposable disposable = (Disposable) p0;
                // Runs on subscription and ignores the Disposable. The new progress dialog
                // replaces whatever the fragment's progressDialog field held before.
                fragment.progressDialog = DialogHelper.createUpdatingProgressDialog(fragment.getActivity());
                fragment.progressDialog.show();
                break;
            }
            case 6: {
                final BaseViewModel viewModel = (InsuranceViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // A GeneralServiceException becomes an InsuranceState.Failed that is shown as
                // data. Any other Throwable goes to the generic onError path.
                if (t instanceof GeneralServiceException) {
                    viewModel.showData(new InsuranceViewModel.InsuranceState.Failed((GeneralServiceException) t));
                } else {
                    viewModel.onError(t);
                }
                break;
            }
            case 7: {
                final UiStateViewModel viewModel = (LoginViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // Unlike postValue in case 3, setValue must be called on the main thread.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(t));
                break;
            }
            case 8: {
                final EmailVerificationViewModel viewModel = (EmailVerificationViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // setValue notifies active observers synchronously, so progress is already hidden
                // when the error state reaches them.
                viewModel.isProgressVisible.setValue(Boolean.FALSE);
                viewModel.uiState.setValue(new EmailVerificationViewModel.UiState.Error(t));
                break;
            }
            case 9: {
                final DashboardActionHandler handler = (DashboardActionHandler) this.target;
                final PopupModel model = (PopupModel) p0;
                // Any current dialog is dismissed before either outcome. A null model shows a
                // service error with no exception attached.
                handler.dismissCurrentDialog();
                if (model != null) {
                    handler.showPopupModel(model);
                } else {
                    handler.showServiceError(null);
                }
                break;
            }
            case 10: {
                final MainActivity activity = (MainActivity) this.target;
                final String s = (String) p0;
                if (s != null) {
                    final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(Screen.HOME.getTag());
                    // The survey loads only if the home fragment is found by its tag, is a
                    // dashboard or pager fragment, is visible and user-visible, and no NPS start
                    // dialog exists. Otherwise the id is dropped.
                    if (fragment != null && (fragment instanceof BaseDashBoardFragment
                            || fragment instanceof DashboardPagerFragment) && fragment.isVisible()
                            && fragment.getUserVisibleHint() && activity.npsStartDialog == null) {
                        activity.npsViewModel.getValue().loadSurvey(s);
                        // The survey state is observed with the activity as lifecycle owner. The
                        // observer receives the activity, the survey id and case 0.
                        activity.npsViewModel.getValue().getState().observe(activity, new LiveDataObserver(activity, s, 0));
                    }
                }
                break;
            }
            case 11:
                ((QuiltViewModel) this.target).onError((Throwable) p0);
                break;
            case 12: {
                final Fragment fragment = (ManualDiagnosisFragment) this.target;
                final String action = (String) p0;
                // The emitted string becomes the Intent action. startActivity throws
                // ActivityNotFoundException if no activity handles that action.
                fragment.startActivity(new Intent(action));
                break;
            }
            case 13: {
                final SphereCardOrderViewModelV2 viewModel = (SphereCardOrderViewModelV2) this.target;
                final Throwable t = (Throwable) p0;
                viewModel.onError(t);
                break;
            }
            case 14: {
                final PassportActivationViewModel viewModel = (PassportActivationViewModel) this.target;
                final Throwable t = (Throwable) p0;
                viewModel.onError(t);
                break;
            }
            default: {
                final UsageLogsViewModel viewModel = (UsageLogsViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // Every unmatched caseId lands here, and the error is pushed to the view model's
                // error subject with onNext.
                viewModel.getErrorSubject().onNext(t);
                break;
            }
        }
    }
}
