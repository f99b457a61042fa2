/*
 * Applies an emitted RxJava value to a view model or fragment, in one of twenty branches picked by
 * caseId. The branches sit in three switches: 0 to 8 in the first, 9 to 15 in a nested second, and
 * 16, 17, 18 and a catch-all default in a third. Any caseId outside 0 to 18 therefore reaches the
 * dashboard branch. Most branches move a result, list or Throwable into LiveData, a subject or a
 * UI state. Cases 9, 10 and 16 ignore the value and only set a flag, count or event. The value's
 * type is fixed per case, and a mismatch fails with ClassCastException.
 */
package app.callbacks3;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.animation.ObservableRetryTransformer;
import app.analytics2.IActionTypeController;
import app.melvimex.WeeklyPackDashboardResponse;
import app.discover.DiscoverFeedEvents;
import app.dashboard2.DiscoverViewModel;
import priveria.PriveRiaViewModel;
import app.mapping2.CallbackConsumer;
import app.model2.SpherePreference;
import app.model2.ShopProduct;
import app.multisim.MultiSimViewModel;
import app.observers2.TelleLinViewModel;
import app.orderhistory.OrderHistory;
import app.popups.UnlimitedDataRollOverViewModel;
import sphere.SphereDelAcctViewModel;
import app.ui.observers.DispatchingCallback;
import app.ui.observers.MoviesViewModel;
import app.viewmodel.UiStateViewModel;

import app.core.Preconditions;

import cinemas.prefs.CinemaPreference;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingPresenter;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment;
import com.alsabex.selfcare.ui.fragment.CirclesZeroUpgradeFragment;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quilt.viewmodel.QuiltDelegateViewModel;

import timber.log.Timber;

/**
 * One Consumer that runs one of many unrelated callbacks, chosen by caseId; target is the object
 * each callback acts on and is cast to a different type per case.
 */
public final class MultiConsumer implements Consumer {
    public final Object target;
    public final int caseId;

    public MultiConsumer(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // caseId selects which of the bundled callbacks this instance runs
    @Override
    public final void accept(Object value) {
        switch (caseId) {
            case 0:
                ((app.callbacks3.DiscoverViewModel) this.target).getResults().setValue((WeeklyPackDashboardResponse) value);
                return;
            case 1:
                // Delegates to the presenter's companion with the presenter and the feed events.
                NCLDiscoverLandingPresenter.Companion.handleFeedResult((NCLDiscoverLandingPresenter) this.target, (DiscoverFeedEvents) value);
                return;

            case 2:
                MoviesViewModel moviesViewModel = (MoviesViewModel) target;
                Throwable error = (Throwable) value;

                Preconditions.checkNotNullParameter(moviesViewModel, "this$0");
                // Only errors that are not service exceptions reach errorLiveData; a
                // GeneralServiceException with any code other than 200016 is dropped with no state
                // change.
                if (error instanceof GeneralServiceException) {
                    // 200016: no cinema preference stored yet, publish an empty one
                    if (((GeneralServiceException) error).getCode() == 200016) {
                        MutableLiveData<CinemaPreference> cinemaPreferencesLiveData = moviesViewModel.getCinemaPreferencesLiveData();

                        // The preference wraps an empty cinema list, so observers get a valid
                        // preference with no cinemas instead of an error.
                        ArrayList arrayList = new ArrayList();
                        CinemaPreference.Movies.CinemaList cinemaList = new CinemaPreference.Movies.CinemaList(arrayList);
                        CinemaPreference.Movies movies = new CinemaPreference.Movies(cinemaList);

                        cinemaPreferencesLiveData.postValue(new CinemaPreference(movies));
                        Timber.d("Cinema pref not found, ignoring", new Object[0]);
                    }
                } else {
                    moviesViewModel.getErrorLiveData().setValue(error);
                }
                return;
            case 3:
                TelleLinViewModel telleLinViewModel = (TelleLinViewModel) target;
                Throwable telleLinError = (Throwable) value;

                Preconditions.checkNotNullParameter(telleLinViewModel, "this$0");
                // The error itself is posted as the empty-state value.
                telleLinViewModel.emptyState.postValue(telleLinError);
                return;
            case 4:
                HelpViewModel helpViewModel = (HelpViewModel) target;
                Throwable helpError = (Throwable) value;

                Preconditions.checkNotNullParameter(helpViewModel, "this$0");
                // The search subject receives a fixed unknown-error message from application
                // resources, not the Throwable's own message.
                helpViewModel.searchSubject.onNext(helpViewModel.application.getString(R.string.dialog_error_message_unknown));
                // Hides the progress indicator after the failure.
                helpViewModel.progressVisibility.postValue(View.GONE);
                return;
            case 5:
                NCLFilterFragment nCLFilterFragment = (NCLFilterFragment) target;
                Throwable filterError = (Throwable) value;
                int defaultIndex = NCLFilterFragment.defaultIndex;

                Preconditions.checkNotNullParameter(nCLFilterFragment, "this$0");
                // Stops the pull-to-refresh spinner before showing the error view; false and null
                // are passed as the remaining showError arguments.
                nCLFilterFragment.homeViews.refreshLayout.setRefreshing(false);
                nCLFilterFragment.homeViews.showError(nCLFilterFragment.getToolbarListener(), false, null);
                return;
            case 6:
                BillsViewModel billsViewModel = (BillsViewModel) target;
                List list = (List) value;

                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // The emitted list replaces the bill history as is.
                billsViewModel.getBillHistory().setValue(list);
                return;
            case 7:
                CreditCapDialogFragment creditCapDialogFragment = (CreditCapDialogFragment) target;
                Boolean paid = (Boolean) value;
                int dialogDefault = CreditCapDialogFragment.DEFAULT_VALUE;

                Preconditions.checkNotNullParameter(creditCapDialogFragment, "this$0");
                // Dismisses the dialog first. Then, only when a listener is attached, it sends a
                // popup action built from the pay-now title and success message; the paid flag is
                // never read.
                creditCapDialogFragment.dismiss();
                IActionTypeController actionHandler2 = creditCapDialogFragment.getListener();
                if (actionHandler2 != null) {
                    Object none = Action.Data.Companion.getNONE();
                    String string = creditCapDialogFragment.getString(R.string.paynow_dashboard_current_dialog_title);
                    String successMessage = creditCapDialogFragment.getString(R.string.pay_now_success_message);
                    Action.Popup popup = new Action.Popup(null, null, null, string, successMessage);
                    // Of the data fields, only the fourth argument, the popup, is set; every other
                    // argument is null.
                    Action.Data data = new Action.Data(null, null, null, popup, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null);
                    // The action type is "popup", and onAction gets null as its second argument.
                    actionHandler2.onAction(new Action("popup", data), null);
                }
                return;
            case 8:
                CirclesZeroUpgradeFragment circlesZeroUpgradeFragment = (CirclesZeroUpgradeFragment) target;
                Disposable disposable = (Disposable) value;
                CirclesZeroUpgradeFragment.Companion companion = CirclesZeroUpgradeFragment.Companion;

                Preconditions.checkNotNullParameter(circlesZeroUpgradeFragment, "this$0");
                // The upgrading flag is set before any view access, so it stays set even if the
                // holder check below throws.
                circlesZeroUpgradeFragment.setUpgrading(true);

                CirclesZeroUpgradeFragment.ItemHolder itemHolder = circlesZeroUpgradeFragment.itemHolder;
                // A null holder always ends in an exception: throwUninitialized reports it, and
                // the following throw null raises NullPointerException if that call returns.
                if (itemHolder == null) {
                    Preconditions.throwUninitialized("mItemHolder");
                    throw null;
                }
                // Show the upgrading layout and hide
                // the normal content.
                itemHolder.getUpgradingLayout().setVisibility(View.VISIBLE);

                // The holder is read again rather than reused, with the same null handling.
                CirclesZeroUpgradeFragment.ItemHolder holder = circlesZeroUpgradeFragment.itemHolder;
                if (holder != null) {
                    holder.getContentLayout().setVisibility(View.GONE);
                } else {
                    Preconditions.throwUninitialized("mItemHolder");
                    throw null;
                }
                return;

            default:
                switch (caseId) {
                    case 9:
                        ReferralsViewModel referralsViewModel = (ReferralsViewModel) this.target;

                        Preconditions.checkNotNullParameter(referralsViewModel, "this$0");
                        // Ignores the emitted value and only raises the loading flag.
                        referralsViewModel.isLoading().setValue(Boolean.TRUE);
                        return;
                    case 10:
                        UnlimitedDataRollOverViewModel unlimitedDataRollOverViewModel = (UnlimitedDataRollOverViewModel) this.target;

                        Preconditions.checkNotNullParameter(unlimitedDataRollOverViewModel, "this$0");
                        // Resets the count to zero whatever the value.
                        unlimitedDataRollOverViewModel.getCountLiveData().setValue(0);
                        return;
                    case 11:
                        QuiltDelegateViewModel quiltDelegateViewModel = (QuiltDelegateViewModel) this.target;
                        Throwable quiltError = (Throwable) value;

                        Preconditions.checkNotNullParameter(quiltDelegateViewModel, "this$0");
                        Preconditions.checkNotNullMessage(quiltError, "it");
                        // Cases 11, 13 and 14 share one pattern: the Throwable is wrapped in an
                        // ErrorState and set as the view model's UI state.
                        quiltDelegateViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(quiltError));
                        return;
                    case 12:
                        DiscoverViewModel discoverViewModel = (DiscoverViewModel) this.target;
                        OrderHistory orderHistory = (OrderHistory) value;

                        Preconditions.checkNotNullParameter(discoverViewModel, "this$0");
                        Preconditions.checkNotNullMessage(orderHistory, "it");
                        // The order history is handed to showData unchanged.
                        discoverViewModel.showData(orderHistory);
                        return;
                    case 13:
                        PriveRiaViewModel priveRiaViewModel = (PriveRiaViewModel) this.target;
                        Throwable priveRiaError = (Throwable) value;

                        Preconditions.checkNotNullParameter(priveRiaViewModel, "this$0");
                        Preconditions.checkNotNullMessage(priveRiaError, "it");
                        priveRiaViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(priveRiaError));
                        return;
                    case 14:
                        MultiSimViewModel multiSimViewModel = (MultiSimViewModel) this.target;
                        Throwable multiSimError = (Throwable) value;

                        Preconditions.checkNotNullParameter(multiSimViewModel, "this$0");
                        Preconditions.checkNotNullMessage(multiSimError, "it");
                        multiSimViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(multiSimError));
                        return;
                    case 15:
                        NpsLithoFragment npsLithoFragment = (NpsLithoFragment) this.target;
                        Boolean closed = (Boolean) value;
                        int npsDefault = NpsLithoFragment.DEFAULT_VALUE;
                        Preconditions.checkNotNullParameter(npsLithoFragment, "this$0");
                        // Acts only on a non-null TRUE; false or null leaves the fragment where it
                        // is.
                        if (closed != null && closed.booleanValue()) {
                            androidx.activity.OnBackPressedCallback backPressCallback = npsLithoFragment.getBackPressCallback();
                            if (backPressCallback != null) {
                                // The back-press callback is disabled before navigating back, so
                                // it no longer receives back presses; a null callback is skipped.
                                backPressCallback.setEnabled(false);
                            }
                            npsLithoFragment.navigateBack();
                        }
                        return;
                }
                switch (caseId) {
                    case 16:
                        SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                        Preconditions.checkNotNullParameter(settingsViewModel, "this$0");
                        // Emits the Reset event and ignores the value.
                        settingsViewModel.actions.onNext(SettingsViewModel.Event2.Reset.INSTANCE);
                        return;
                    case 17:
                        TelcoShopViewModel telcoShopViewModel = (TelcoShopViewModel) this.target;
                        Throwable shopError = (Throwable) value;
                        Preconditions.checkNotNullParameter(telcoShopViewModel, "this$0");
                        // Forwards the error unchanged to the shop's error subject.
                        telcoShopViewModel.errorSubject.onNext(shopError);
                        return;
                    case 18:
                        SpeedTestFragment speedTestFragment = (SpeedTestFragment) this.target;
                        Boolean granted = (Boolean) value;
                        int speedTestDefault = SpeedTestFragment.DEFAULT_INDEX;
                        Preconditions.checkNotNullParameter(speedTestFragment, "this$0");
                        Context requireContext = speedTestFragment.requireContext();
                        Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                        // If coarse location is already held, the speed test runs at once.
                        // Otherwise fine location is requested with request code 123, and that
                        // result goes to the fragment's permission callback rather than back here.
                        if (ImageLoader.hasPermission(requireContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                            speedTestFragment.getViewModel().runSpeedTest();
                        } else {
                            speedTestFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 123);
                        }
                        return;
                    default:
                        SphereDelAcctViewModel sphereDelAcctViewModel = (SphereDelAcctViewModel) this.target;
                        Dashboard dashboard = (Dashboard) value;
                        Preconditions.checkNotNullParameter(sphereDelAcctViewModel, "this$0");
                        // The dashboard is handed to the view model first; the steps below only
                        // add to that.
                        sphereDelAcctViewModel.handleDashboard(dashboard);
                        if (!dashboard.isActive()) {
                            String userId = sphereDelAcctViewModel.userPreferences.getUserId();
                            // For an inactive dashboard, products are fetched for the stored user
                            // id and the subscription is added to navController through
                            // plusAssign. Results go to CallbackConsumer variant 18 and errors to
                            // DispatchingCallback variant 20.
                            io.reactivex.rxkotlin.DisposableKt.plusAssign(sphereDelAcctViewModel.navController,
                                    sphereDelAcctViewModel.sphereService.getProducts(userId, "SPH001")
                                            .compose(new ObservableRetryTransformer(0L))
                                            .subscribe(new CallbackConsumer(sphereDelAcctViewModel, 18), new DispatchingCallback(sphereDelAcctViewModel, 20)));
                        }
                        Map<String, ShopProduct> products = dashboard.getProducts();
                        if (products != null) {
                            products.get("sphere");
                            products.get("passport");
                        }
                        List<Card> cards = dashboard.getCards();
                        if (cards != null) {
                            // Only the first card is selected; a null or empty card list leaves
                            // the current selection unchanged.
                            Card firstCard = CollectionsKt.firstOrNull(cards);
                            if (firstCard != null) {
                                sphereDelAcctViewModel.getSelectedCard().setValue(firstCard);
                            }
                        }
                        SpherePreference preference = dashboard.getPreference();
                        if (preference != null) {
                            String securityCode = preference.getSecurityCode();
                            // The security code is saved only when both the preference and its
                            // code are present.
                            if (securityCode != null) {
                                sphereDelAcctViewModel.prefs.saveSecurityCode(securityCode);
                            }
                        }
                        return;
                }
        }
    }
}
