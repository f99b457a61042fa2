/*
 * Works the same way as FragmentActionConsumer: one Consumer type holds a target and an integer
 * case, and each accept casts both to whatever the selected branch expects. Branches handle
 * network results, subscription events and errors for many screens. They publish values into
 * view-model LiveData, often wrapped in Success, Error or Loading UI states. Other branches show
 * or dismiss dialogs and progress views, or open a URI. Some branches read fragment properties
 * that are only set later, and they throw if those are still unset. The upgrade branch builds a
 * confirmation dialog from the server result. Every caseId from 22 upward, and every negative one,
 * runs the change-PIN branch.
 */
package app.dashboard.observers;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.addons.PlusOptionItem;
import app.animation.DialogHelper;
import billing.BillPaymentResponse;
import cinemas.prefs.CinemaPrefResponse;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.dashboard.telco.view.IntlDashboardFragment;
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingPresenter;
import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.help.IntlHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceSummaryScreen;
import com.alsabex.selfcare.repo.network.BaseResponse;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.unlimiteddata.rollover.model.pojo.UnlimitedDataRollOverResponse;
import com.alsabex.selfcare.v2.dashboard.DashboardFragment;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.WfhViewModel;
import app.adapters.ConfirmationDialogFragment;
import app.callbacks7.DashboardViewModel;
import app.callbacks3.DiscoverViewModel;
import io.reactivex.disposables.Disposable;
import priveria.FamilyOrderViewModel;
import util.ImageLoader;
import app.home.ApiViewModel;
import app.presenter.PresenterContract;
import logging.Logger2;
import app.ui.observers.MoviesViewModel;
import app.multisim.MultiSimViewModel;
import app.notifications.ui.NotificationViewModel;
import app.model2.SpherePreference;
import planupgrade.PlanUpgradeResult;
import discover2.DiscoverPollsViewModel;
import quilt2.QuiltDataSource;
import quilt.response.QuiltResponse;
import io.reactivex.functions.Consumer;
import app.referral3.MyReferralsResponse;
import app.popups.UnlimitedDataRollOverViewModel;
import sphere.SphereDelAcctViewModel;
import sphere.pin.ChangePinViewModel;
import subscription3.SubscriptionItem;
import app.shop2.ShopTracker;
import upload.UploadFileResponse;
import app.viewmodel.UiStateViewModel;
import app.widget2.WidgetList;
import app.content.mapping.ZendeskUploadViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultConsumer implements Consumer {
    /**
     * Selects the branch on each accept. The values 0 to 21 have their own branch, and any other
     * value runs the default branch.
     */
    public final int caseId;
    /**
     * Its runtime type must match the cast in the branch that caseId selects, or accept throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Argument order is target first, then caseId, and neither is validated here.
     */
    public FragmentResultConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // caseId selects which callback this consumer runs for the given target
    @Override
    public final void accept(Object p0) {
        // Boxed value 8, shared by cases 8 and 11, which post it to a span-count LiveData and a
        // count LiveData.
        Integer gone = 8;
        // Only case 9 assigns this, from the upgrade result's deeplink. It stays null when the
        // result has no action or no params.
        String buttonAction = null;
        switch (this.caseId) {
            case 0: {
                final IntlDashboardFragment fragment = (IntlDashboardFragment) this.target;
                final BillPaymentResponse billPaymentResponse = (BillPaymentResponse) p0;
                final Integer statusCode = billPaymentResponse.getCode();
                // A null or non-zero code counts as a failure. Code 0 reloads only while the
                // activity is alive, and otherwise does nothing.
                if (statusCode == null || statusCode.intValue() != 0) {
                    // Without a server message, the fragment's preset unknown-error text is shown.
                    // With one, the server's title and message are shown.
                    if (billPaymentResponse.getMessage() == null) {
                        final FragmentActivity activity = fragment.getActivity();
                        final String errorMessage = fragment.unknownErrorMessage;
                        if (errorMessage == null) {
                            // Kotlin lateinit check: reading the property before it is set throws
                            // UninitializedPropertyAccessException, so the throw null after it is
                            // never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("errorMessage");
                            throw null;
                        }
                        DialogLauncher.showErrorDialog(activity, errorMessage);
                    } else {
                        DialogHelper.buildDialog(fragment.getContext(), billPaymentResponse.getTitle(), billPaymentResponse.getMessage()).show();
                    }
                } else if (fragment.isActivityAlive()) {
                    fragment.reloadData();
                }
                break;
            }
            case 1: {
                final OptInSuccessDialog optInSuccessDialog = (OptInSuccessDialog) this.target;
                final Uri uri = (Uri) p0;
                // The context is taken before dismiss because requireContext throws
                // IllegalStateException when the fragment is not attached.
                final Context requireContext = optInSuccessDialog.requireContext();
                ImageLoader.openUri(requireContext, uri);
                optInSuccessDialog.dismiss();
                break;
            }
            case 2: {
                final DiscoverViewModel discoverViewModel = (DiscoverViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // Publishes the error with setValue, so this branch must run on the main thread.
                discoverViewModel.getErrors().setValue(t);
                break;
            }
            case 3: {
                final NCLDiscoverLandingPresenter presenter = (NCLDiscoverLandingPresenter) this.target;
                final Throwable t = (Throwable) p0;
                // The presenter does not handle the error itself. It forwards it to its view's
                // onError.
                final PresenterContract.ErrorHandler view = presenter.getView();
                view.onError(t);
                break;
            }
            case 4: {
                final MoviesViewModel moviesViewModel = (MoviesViewModel) this.target;
                final CinemaPrefResponse cinemaPrefResponse = (CinemaPrefResponse) p0;
                moviesViewModel.getCinemaPreferenceResultLiveData().setValue(cinemaPrefResponse);
                break;
            }
            case 5: {
                final NotificationViewModel notificationViewModel = (NotificationViewModel) this.target;
                final List list = (List) p0;
                // The unread count is updated from the same list before the list is published.
                // getNotifications is typed as LiveData, so it is cast to MutableLiveData to be
                // set.
                notificationViewModel.updateUnreadCount(list);
                ((MutableLiveData) notificationViewModel.getNotifications()).setValue(list);
                break;
            }
            case 6: {
                final Fragment fragment = (IntlHelpFragment) this.target;
                final String message = (String) p0;
                // The dialog appears only while the fragment is resumed. If the message equals the
                // no-support-tickets text the title is empty, otherwise the generic error title is
                // used.
                if (fragment.isResumed()) {
                    final String string = fragment.getString(R.string.dialog_error_title);
                    final String title = Intrinsics.areEqual(message, fragment.getString(R.string.zendesk_ticket_no_support_tickets)) ? "" : string;
                    DialogHelper.buildDialog(fragment.getActivity(), title, message).show();
                }
                break;
            }
            case 7: {
                final InsuranceSummaryScreen screen = (InsuranceSummaryScreen) this.target;
                final Disposable disposable = (Disposable) p0;
                final TextView confirmButton = screen.getConfirmButton();
                // Runs on subscribe: confirm is disabled and progress shown to
                // block a second submission while the request is in flight.
                if (confirmButton != null) {
                    confirmButton.setEnabled(false);
                }
                final View progressView = screen.getProgressView();
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 8: {
                final BillsViewModel billsViewModel = (BillsViewModel) this.target;
                final Throwable t = (Throwable) p0;
                // After logging, the shared value 8 goes to the span count, then the result event
                // gets Pair(TRUE, error).
                Logger2.instance.error(t);
                billsViewModel.getSpanCount().setValue(gone);
                final MutableLiveData resultEvent = billsViewModel.getResultEvent();
                resultEvent.setValue(new Pair<>(Boolean.TRUE, t));
                break;
            }
            case 9: {
                final CirclesZeroUpgradeFragment fragment = (CirclesZeroUpgradeFragment) this.target;
                final BaseResponse result = (BaseResponse) p0;
                // Upgrading is cleared and the layouts are swapped back from progress to content.
                // Then the network provider's busy flag is set from isUpgrading.
                fragment.setUpgrading(false);
                final CirclesZeroUpgradeFragment.ItemHolder itemHolder = fragment.itemHolder;
                // Same lateinit check as in case 0. The holder is read and checked twice, once for
                // each layout.
                if (itemHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mItemHolder");
                    throw null;
                }
                itemHolder.getUpgradingLayout().setVisibility(View.GONE);
                final CirclesZeroUpgradeFragment.ItemHolder itemHolder2 = fragment.itemHolder;
                if (itemHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mItemHolder");
                    throw null;
                }
                itemHolder2.getContentLayout().setVisibility(View.VISIBLE);
                AmApplication.AppAccessors.getInstance().getAppCache().getAccountApi().getNetworkProvider().setBusy(fragment.isUpgrading());
                // Code 0 with a result shows the confirmation dialog. Code 0 with a null result
                // calls submitUpgrade. Any other code shows the error dialog with that code and no
                // message.
                if (result.getCode() == 0) {
                    if (result.getResult() != null) {
                        final PlanUpgradeResult planUpgradeResult = (PlanUpgradeResult) result.getResult();
                        // A non-null title from the result replaces the default upgrade-success
                        // title.
                        String title = fragment.getString(R.string.title_upgrade_success);
                        final String customTitle = planUpgradeResult.getTitle();
                        if (customTitle != null) {
                            title = customTitle;
                        }
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        if (fragmentManager != null) {
                            // If the fragment is no longer added, its manager is dropped and no
                            // dialog is shown.
                            if (!fragment.isAdded()) {
                                fragmentManager = null;
                            }
                            if (fragmentManager != null) {
                                final String message = planUpgradeResult.getMessage();
                                final PlanUpgradeResult.Action action = planUpgradeResult.getAction();
                                PlanUpgradeResult.Action.Params params;
                                String buttonText;
                                // Button text and deeplink both come from action.params. Each is
                                // null when the action or its params are missing, and the pair
                                // then carries nulls into the bundle.
                                if (action != null && (params = action.getParams()) != null) {
                                    buttonText = params.getTitle();
                                } else {
                                    buttonText = null;
                                }
                                final PlanUpgradeResult.Action action2 = planUpgradeResult.getAction();
                                if (action2 != null) {
                                    final PlanUpgradeResult.Action.Params params2 = action2.getParams();
                                    if (params2 != null) {
                                        buttonAction = params2.getDeeplink();
                                    }
                                }
                                final Pair pair = new Pair<>(buttonText, buttonAction);
                                final ConfirmationDialogFragment dialog = new ConfirmationDialogFragment();
                                final Bundle bundle = new Bundle();
                                // The dialog gets title, message, one button text and its action,
                                // and is not cancellable. Request code 100 ties its result to this
                                // fragment through setTargetFragment.
                                bundle.putString("x-title", title);
                                bundle.putString("x-msg", message);
                                bundle.putString("x-btn1", (String) pair.getFirst());
                                bundle.putString("x-btn1-act", (String) pair.getSecond());
                                bundle.putBoolean("x-cancellable", false);
                                dialog.setArguments(bundle);
                                dialog.setTargetFragment(fragment, 100);
                                dialog.show(fragmentManager, "CustomDialogFragment");
                            }
                        }
                    } else {
                        fragment.submitUpgrade();
                    }
                } else {
                    fragment.showErrorDialog(result.getCode(), null);
                }
                break;
            }
            case 10: {
                final ReferralsViewModel referralsViewModel = (ReferralsViewModel) this.target;
                final MyReferralsResponse myReferralsResponse = (MyReferralsResponse) p0;
                // Loading is switched off before the referral response is published.
                referralsViewModel.isLoading().setValue(Boolean.FALSE);
                referralsViewModel.getReferralCode().setValue(myReferralsResponse);
                break;
            }
            case 11: {
                final UnlimitedDataRollOverViewModel rollOverViewModel = (UnlimitedDataRollOverViewModel) this.target;
                final UnlimitedDataRollOverResponse unlimitedDataRollOverResponse = (UnlimitedDataRollOverResponse) p0;
                // The shared value 8 is posted to the count LiveData before the rollover response
                // is set.
                rollOverViewModel.getCountLiveData().setValue(gone);
                rollOverViewModel.responseLiveData.setValue(unlimitedDataRollOverResponse);
                break;
            }
            case 12: {
                final DashboardFragment fragment = (DashboardFragment) this.target;
                final PlusOptionItem plusOptionItem = (PlusOptionItem) p0;
                final Context requireContext = fragment.requireContext();
                final DashboardViewModel viewModel = fragment.getViewModel();
                final ShopTracker shopTracker = fragment.getShopTracker();
                // The new sheet is stored in the fragment's bottomSheetDialog field before being
                // shown, replacing any earlier reference.
                fragment.bottomSheetDialog = new SubscriptionItem(requireContext, plusOptionItem, viewModel, shopTracker);
                fragment.bottomSheetDialog.show();
                break;
            }
            case 13: {
                final BaseViewModel viewModel = (app.dashboard2.DiscoverViewModel) this.target;
                final Throwable t = (Throwable) p0;
                viewModel.onError(t);
                break;
            }
            case 14: {
                final DiscoverPollsViewModel pollsViewModel = (DiscoverPollsViewModel) this.target;
                final List list = (List) p0;
                final LiveData<List<Poll>> polls = pollsViewModel.getPolls();
                ((MutableLiveData) polls).setValue(list);
                break;
            }
            case 15: {
                final UiStateViewModel viewModel = (FamilyOrderViewModel) this.target;
                final QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) p0;
                // A Success result is wrapped as OrderSubmitted inside a SuccessState. Any other
                // result becomes an ErrorState whose Throwable message is the result's toString.
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    final QuiltResponse response = ((QuiltDataSource.QuiltResult.Success) quiltResult).response;
                    final FamilyOrderViewModel.FamilyOrderResult.OrderSubmitted orderSubmitted = new FamilyOrderViewModel.FamilyOrderResult.OrderSubmitted(response);
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(orderSubmitted));
                } else {
                    final Throwable t = new Throwable(quiltResult.toString());
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(t));
                }
                break;
            }
            case 16: {
                final UiStateViewModel viewModel = (ZendeskUploadViewModel) this.target;
                final UploadFileResponse uploadFileResponse = (UploadFileResponse) p0;
                final ZendeskUploadViewModel.UploadResult.UploadResultFile uploadResultFile = new ZendeskUploadViewModel.UploadResult.UploadResultFile(uploadFileResponse);
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(uploadResultFile));
                break;
            }
            case 17: {
                final UiStateViewModel viewModel = (MultiSimViewModel) this.target;
                final QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) p0;
                // A Success result's response is wrapped as QuiltFailure inside a SuccessState.
                // Any other result becomes an ErrorState built from the result's toString.
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    final QuiltResponse response = ((QuiltDataSource.QuiltResult.Success) quiltResult).response;
                    final MultiSimViewModel.MultiSimResult.QuiltFailure quiltFailure = new MultiSimViewModel.MultiSimResult.QuiltFailure(response);
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(quiltFailure));
                } else {
                    final Throwable t = new Throwable(quiltResult.toString());
                    viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(t));
                }
                break;
            }
            case 18: {
                final NpsLithoFragment fragment = (NpsLithoFragment) this.target;
                final Boolean showProgress = (Boolean) p0;
                // A null emission is ignored. TRUE shows and FALSE dismisses the fragment's
                // progress dialog, and only when that dialog exists.
                if (showProgress != null) {
                    if (showProgress) {
                        final ProgressDialog progressDialog = fragment.getProgressDialog();
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                    } else {
                        final ProgressDialog progressDialog = fragment.getProgressDialog();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 19: {
                final BaseViewModel viewModel = (ApiViewModel) this.target;
                final WidgetList widgetList = (WidgetList) p0;
                // Success needs at least one widget whose first entry has null or non-empty
                // components. Example: widgets [w] with w.components = [] gives Loading, while
                // w.components = null gives Success. An empty widget list also gives Loading.
                if (!widgetList.getWidgets().isEmpty()) {
                    final Collection components = widgetList.getWidgets().get(0).getComponents();
                    if (!(components != null && components.isEmpty())) {
                        viewModel.showData(new ApiViewModel.UiState.Success(widgetList));
                        break;
                    }
                }
                viewModel.showData(ApiViewModel.UiState.Loading.INSTANCE);
                break;
            }
            case 20: {
                final WfhViewModel wfhViewModel = (WfhViewModel) this.target;
                final List list = (List) p0;
                // postValue lets this branch run off the main thread.
                wfhViewModel.offers.postValue(list);
                break;
            }
            case 21: {
                final BaseViewModel viewModel = (SphereDelAcctViewModel) this.target;
                final Throwable t = (Throwable) p0;
                viewModel.onError(t);
                break;
            }
            default: {
                final ChangePinViewModel changePinViewModel = (ChangePinViewModel) this.target;
                final SpherePreference preference2 = (SpherePreference) p0;
                // The done state is shown before the code is saved. The security code is persisted
                // only when it is not null.
                changePinViewModel.showData(new ChangePinViewModel.ChangePinState.ChangePinDone(preference2));
                final String securityCode = preference2.getSecurityCode();
                if (securityCode != null) {
                    changePinViewModel.getSpherePreference().saveSecurityCode(securityCode);
                }
                break;
            }
        }
    }
}
