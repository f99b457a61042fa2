/*
 * Routes items emitted by RxJava streams to one of twenty-two screen owners. The constructor
 * stores an owner and a kind number. `accept` switches on the kind, casts the owner and the
 * emitted item to the types that branch expects, and then pushes the outcome into the owner's
 * LiveData, subjects, views or navigation. Kinds 0 to 20 each have their own branch, and any other
 * kind runs the vouchers error handler. Several branches call `LiveData.setValue` or touch views,
 * so their subscriptions must deliver on the main thread.
 */
package app.ui.observers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.analytics2.IActionTypeController;
import app.core.Preconditions;
import app.data.DataViewModel;
import app.tellelin.BuyTelleLinResponse;
import priveria.PriveRiaViewModel;
import util.ImageLoader;
import app.leaderboard2.LeaderboardViewModel;
import app.listeners.FilterSetupTask;
import logging.Logger2;
import app.multisim.MultiSimViewModel;
import app.ralretor.RalreTorViewModel;
import newsfeed.FeedFilters;
import app.notifications.ui.DiscoverViewModel;
import app.observers2.TelleLinViewModel;
import app.parser.ActionPopupResponse;
import pinform.PinFormViewModel;
import app.plan.summary.SimSelectionPage;
import app.profile.ProfileViewModel;
import io.reactivex.functions.Consumer;
import app.sim.model.EligibilityDataResponse;
import kotlin.Unit;
import app.viewmodel.UiStateViewModel;
import cinemas.prefs.CinemaPreference;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLFilterFragment;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.CreditCapDialogFragment;
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsLithoFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import nps.NpsCard;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import quilt.viewmodel.QuiltDelegateViewModel;
import quilt2.QuiltDataSource;

import retrofit2.HttpException;
import retrofit2.Response;

import service.errors.ServiceErrorMapper;

// Shared consumer; kind selects which owner's handler runs.
public final class ActionConsumer implements Consumer {
    /**
     * Picks the branch in `accept`. Values 0 to 20 select a dedicated case, and any other value,
     * including negatives, falls through to the vouchers error handler.
     */
    public final int kind;
    /**
     * The owner each branch casts to. Its runtime type must match `kind`, otherwise `accept` fails
     * with a ClassCastException on the first cast.
     */
    public final Object target;

    /**
     * Takes the owner first and the kind second. Nothing here checks that the two agree, so a
     * mismatch only surfaces when the first item arrives.
     */
    public ActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The emitted item is cast to the type the chosen owner's stream produces, so an instance must
     * only be subscribed to a stream of that type.
     */
    @Override
    public final void accept(Object obj) {
        // Set only by the default branch, and only when an HTTP error body parses. In every other
        // case it stays null, and `getTexts` receives that null.
        app.error.Error errorInfo = null;
        // In case 6 this is the marker for whether a listener took the error; it stays null when
        // there is no listener.
        Object result = null;
        switch (this.kind) {
            case 0:
                MoviesViewModel moviesViewModel = (MoviesViewModel) this.target;
                CinemaPreference cinemaPreference = (CinemaPreference) obj;
                Preconditions.checkNotNullParameter(moviesViewModel, "this$0");
                // A preference without a movies section is replaced by one holding an empty cinema
                // list, so observers get a non-null movies section from this path.
                if (cinemaPreference.getMovies() == null) {
                    MutableLiveData<CinemaPreference> liveData = moviesViewModel.getCinemaPreferencesLiveData();
                    ArrayList<String> arrayList = new ArrayList<>();
                    CinemaPreference.Movies.CinemaList cinemaList = new CinemaPreference.Movies.CinemaList(arrayList);
                    CinemaPreference.Movies movies = new CinemaPreference.Movies(cinemaList);
                    // `setValue` is the synchronous LiveData setter and must run on the main
                    // thread. This case therefore needs its stream observed on the main thread.
                    liveData.setValue(new CinemaPreference(movies));
                    return;
                }
                moviesViewModel.getCinemaPreferencesLiveData().setValue(cinemaPreference);
                return;
            case 1:
                DiscoverViewModel discoverViewModel = (DiscoverViewModel) this.target;
                FeedFilters newsFeedResult = (FeedFilters) obj;
                Preconditions.checkNotNullParameter(discoverViewModel, "this$0");
                // The filters are published unchanged; observers of the status state do any
                // interpretation.
                discoverViewModel.getStatusState().setValue(newsFeedResult);
                return;
            case 2:
                TelleLinViewModel telleLinViewModel = (TelleLinViewModel) this.target;
                BuyTelleLinResponse buyTelleLinResponse = (BuyTelleLinResponse) obj;
                Preconditions.checkNotNullParameter(telleLinViewModel, "this$0");
                // Posts View.GONE, the same value the other branches post to visibility fields, before the
                // popup. postValue is async, so the two updates reach observers in the order they
                // were posted.
                telleLinViewModel.getErrorState().postValue(View.GONE);
                // Each nested conditional yields null as soon as the result, the popup or the
                // button is missing. A partial response therefore produces a popup with null
                // title, message or button text instead of a NullPointerException. The fourth
                // field is always null here.
                telleLinViewModel.getPopupState().postValue(new PopupModel(buyTelleLinResponse.getResult() == null ? null : buyTelleLinResponse.getResult().getPopup() == null ? null : buyTelleLinResponse.getResult().getPopup().getTitle(), buyTelleLinResponse.getResult() == null ? null : buyTelleLinResponse.getResult().getPopup() == null ? null : buyTelleLinResponse.getResult().getPopup().getMessage(), buyTelleLinResponse.getResult() == null ? null : buyTelleLinResponse.getResult().getPopup() == null ? null : buyTelleLinResponse.getResult().getPopup().getButton() == null ? null : buyTelleLinResponse.getResult().getPopup().getButton().getTitle(), null));
                return;
            case 3:
                HelpViewModel helpViewModel = (HelpViewModel) this.target;
                Collection list = (List) obj;
                Preconditions.checkNotNullParameter(helpViewModel, "this$0");
                // Progress is hidden before the branch, so both the ticket list and the empty
                // message leave the spinner off.
                helpViewModel.progressVisibility.postValue(View.GONE);
                Preconditions.checkNotNullMessage(list, "it");
                // A non-empty list goes to the tickets subject. An empty list is never emitted
                // there; the "no support tickets" string is pushed to the search subject instead.
                if (!list.isEmpty()) {
                    ((PublishSubject) helpViewModel.ticketsSubject).onNext(list);
                    return;
                } else {
                    helpViewModel.searchSubject.onNext(helpViewModel.application.getString(R.string.zendesk_ticket_no_support_tickets));
                    return;
                }
            case 4:
                NCLFilterFragment nCLFilterFragment = (NCLFilterFragment) this.target;
                FeedFilters newsFeedResult2 = (FeedFilters) obj;
                int i = NCLFilterFragment.defaultIndex;
                Preconditions.checkNotNullParameter(nCLFilterFragment, "this$0");
                // The pull-to-refresh indicator is stopped for both the success and the null
                // outcome.
                nCLFilterFragment.homeViews.refreshLayout.setRefreshing(false);
                if (newsFeedResult2 != null) {
                    nCLFilterFragment.homeViews.showLoading(false);
                    // Filter setup is posted on the fragment's main handler to run 200 ms later,
                    // with the fragment and the filters captured in the task.
                    nCLFilterFragment.mainHandler.postDelayed(new FilterSetupTask(nCLFilterFragment, newsFeedResult2), 200L);
                    return;
                }
                // A null result shows the error view, passing the toolbar listener and false.
                nCLFilterFragment.homeViews.showError(nCLFilterFragment.getToolbarListener(), false, null);
                return;
            case 5:
                BillsViewModel billsViewModel = (BillsViewModel) this.target;
                List list2 = (List) obj;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // The list contents are not read; every emission sets the span count to 8.
                billsViewModel.getSpanCount().setValue(8);
                return;
            case 6:
                CreditCapDialogFragment creditCapDialogFragment = (CreditCapDialogFragment) this.target;
                Throwable th2 = (Throwable) obj;
                Preconditions.checkNotNullParameter(creditCapDialogFragment, "this$0");
                creditCapDialogFragment.dismiss();
                Preconditions.checkNotNullMessage(th2, "it");
                Context requireContext = creditCapDialogFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext, "requireContext()");
                // Maps the throwable to a service exception whose title and message feed the popup
                // built below.
                GeneralServiceException serviceException = ServiceErrorMapper.toServiceException(th2, requireContext);
                IActionTypeController actionHandler2 = creditCapDialogFragment.getListener();
                if (actionHandler2 != null) {
                    Object data = Action.Data.Companion.getNONE();
                    String title = serviceException.getTitle();
                    String message = serviceException.getMessage();
                    // The forwarded action is a "popup" whose single button triggers a "quit"
                    // action. The popup carries the mapped error title and message, and every
                    // other data slot is null.
                    actionHandler2.onAction(new Action("popup", new Action.Data(null, null, null, new Action.Popup(new Action.Button(null, new Action("quit", null)), null, null, title, message), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)), null);
                    // Marks the error as handed to the listener, so the toast below is skipped.
                    result = Unit.INSTANCE;
                }
                // With no listener attached, the result stays null and a generic unknown-error
                // toast is shown instead.
                if (result == null) {
                    Context requireContext2 = creditCapDialogFragment.requireContext();
                    Preconditions.checkNotNullMessage(requireContext2, "requireContext()");
                    ImageLoader.showToast(requireContext2, R.string.dialog_error_message_unknown);
                    return;
                }
                return;
            case 7:
                ProfileViewModel profileViewModel = (ProfileViewModel) this.target;
                Throwable th3 = (Throwable) obj;
                Preconditions.checkNotNullParameter(profileViewModel, "this$0");
                // The throwable is logged at error level before the loading flag is reset.
                Logger2.logger.error(th3);
                // On error, loading is cleared.
                profileViewModel.getLoading().setValue(Boolean.FALSE);
                return;
            case 8:
                ReferralsViewModel referralsViewModel = (ReferralsViewModel) this.target;
                Throwable th4 = (Throwable) obj;
                Preconditions.checkNotNullParameter(referralsViewModel, "this$0");
                // Both the error flag and the refresh flag are set to false before the generic
                // error dialog opens with the application context.
                referralsViewModel.getErrorMessage().setValue(Boolean.FALSE);
                referralsViewModel.isRefreshing().setValue(Boolean.FALSE);
                String string = referralsViewModel.getApplication().getString(R.string.dialog_error_message_unknown);
                Preconditions.checkNotNullMessage(string, "application.getString(R.…og_error_message_unknown)");
                DialogLauncher.showErrorDialog(referralsViewModel.getApplication(), string);
                return;
            case 9:
                QuiltDelegateViewModel quiltDelegateViewModel = (QuiltDelegateViewModel) this.target;
                QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) obj;
                Preconditions.checkNotNullParameter(quiltDelegateViewModel, "this$0");
                // Only a Success result is unwrapped into a success state. Any other result
                // becomes an error state whose Throwable message is that result's `toString`
                // output.
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    quiltDelegateViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState(new QuiltDelegateViewModel.Result2.Success(((QuiltDataSource.QuiltResult.Success) quiltResult).response)));
                    return;
                }
                quiltDelegateViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(new Throwable(quiltResult.toString())));
                return;
            case 10:
                DataViewModel dataViewModel = (DataViewModel) this.target;
                Throwable th5 = (Throwable) obj;
                Preconditions.checkNotNullParameter(dataViewModel, "this$0");
                Preconditions.checkNotNullMessage(th5, "it");
                // The throwable is wrapped as an ErrorResult and handed to `showData`, the same
                // entry point the view model uses for its results.
                dataViewModel.showData(new DataViewModel.Result.ErrorResult(th5));
                return;
            case 11:
                PriveRiaViewModel priveRiaViewModel = (PriveRiaViewModel) this.target;
                EligibilityDataResponse eligibilityDataResponse = (EligibilityDataResponse) obj;
                Preconditions.checkNotNullParameter(priveRiaViewModel, "this$0");
                Preconditions.checkNotNullMessage(eligibilityDataResponse, "response");
                // A non-null response is wrapped as a loaded summary inside a success state; a
                // null one fails the check above.
                priveRiaViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState(new PriveRiaViewModel.PriveRiaResult.SummaryLoaded(eligibilityDataResponse)));
                return;
            case 12:
                SectionsFragment sectionsFragment = (SectionsFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i3 = SectionsFragment.DEFAULT_CODE;
                Preconditions.checkNotNullParameter(sectionsFragment, "this$0");
                // A null emission does nothing. Any non-null value, true or false, opens Contact
                // Us.
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    Fragment newInstance = new ContactUsFragment();
                    newInstance.setArguments(null);
                    FragmentActivity activity = sectionsFragment.getActivity();
                    // If the fragment is detached, or no fragment manager is available, no
                    // navigation happens.
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                            // The page is added on top in the help root container and put on the
                            // back stack under the same tag, so Back returns to the sections list.
                            backStackRecord.add(R.id.help_root_container, newInstance, "ContactUsFragment");
                            backStackRecord.addToBackStack("ContactUsFragment");
                            backStackRecord.commit();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                OnboardingViewModel onboardingViewModel = (OnboardingViewModel) this.target;
                Throwable th6 = (Throwable) obj;
                Preconditions.checkNotNullParameter(onboardingViewModel, "this$0");
                Preconditions.checkNotNullMessage(th6, "it");
                // Errors are delegated unchanged to the view model's own `onError`.
                onboardingViewModel.onError(th6);
                return;
            case 14:
                MultiSimViewModel multiSimViewModel = (MultiSimViewModel) this.target;
                SimSelectionPage simSelectionPage = (SimSelectionPage) obj;
                Preconditions.checkNotNullParameter(multiSimViewModel, "this$0");
                Preconditions.checkNotNullMessage(simSelectionPage, "details");
                // The selection page is wrapped as loaded plan info inside a success state.
                multiSimViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState(new MultiSimViewModel.MultiSimResult.PlanInfoLoaded(simSelectionPage)));
                return;
            case 15:
                NpsLithoFragment npsLithoFragment = (NpsLithoFragment) this.target;
                NpsCard npsCard = (NpsCard) obj;
                int i4 = NpsLithoFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(npsLithoFragment, "this$0");
                // A survey dialog is shown only for a non-null card.
                if (npsCard != null) {
                    npsLithoFragment.showLeaveSurveyDialog(npsCard);
                    return;
                }
                return;
            case 16:
                LeaderboardViewModel leaderboardViewModel = (LeaderboardViewModel) this.target;
                Throwable th7 = (Throwable) obj;
                Preconditions.checkNotNullParameter(leaderboardViewModel, "this$0");
                Preconditions.checkNotNullMessage(th7, "it");
                // Errors are delegated unchanged to the view model's own `onError`.
                leaderboardViewModel.onError(th7);
                return;
            case 17:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                int i5 = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                Context requireContext3 = ralreTorFragment.requireContext();
                Preconditions.checkNotNullMessage(requireContext3, "requireContext()");
                // With location permission granted, the connectivity state is moved to loading.
                // Otherwise a permission request is sent with request code 123, and its outcome
                // arrives through the fragment's permission callback.
                if (ImageLoader.hasPermission(requireContext3, "android.permission.ACCESS_COARSE_LOCATION")) {
                    ralreTorFragment.getViewModel().getConnectivityState().setValue(RalreTorViewModel.ConnectivityState.LoadingConnectivity.INSTANCE);
                    return;
                } else {
                    ralreTorFragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 123);
                    return;
                }
            case 18:
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                Throwable th8 = (Throwable) obj;
                Preconditions.checkNotNullParameter(settingsViewModel, "this$0");
                // Any error emits a single message event built from false and null; the throwable
                // itself is not read.
                settingsViewModel.actions.onNext(new SettingsViewModel.Event2.Message2(false, null));
                return;
            case 19:
                TelcoShopViewModel telcoShopViewModel = (TelcoShopViewModel) this.target;
                ActionPopupResponse actionPopupResponse = (ActionPopupResponse) obj;
                Preconditions.checkNotNullParameter(telcoShopViewModel, "this$0");
                // Forwards only the popup field of the response to the popup subject.
                telcoShopViewModel.getPopupSubject().onNext(actionPopupResponse.popup);
                return;
            case 20:
                PinFormViewModel pinFormViewModel = (PinFormViewModel) this.target;
                String str = (String) obj;
                Preconditions.checkNotNullParameter(pinFormViewModel, "this$0");
                Preconditions.checkNotNullMessage(str, "it");
                // The saved PIN and the entered string go through `validatePin`, and the outcome
                // is set synchronously. Clearing the input is then posted, so it reaches observers
                // on a later main-thread pass.
                pinFormViewModel.getPinResult().setValue(pinFormViewModel.validatePin(pinFormViewModel.getSavedPin(), str));
                pinFormViewModel.getClearInput().postValue("");
                return;
            default:
                VouchersViewModel vouchersViewModel = (VouchersViewModel) this.target;
                Throwable th9 = (Throwable) obj;
                Preconditions.checkNotNullParameter(vouchersViewModel, "this$0");
                // Logged at debug level before parsing, so the raw error is recorded even when the
                // body cannot be parsed.
                Logger2.logger.debug("getVoucherDetail " + th9, new Object[0]);
                PublishSubject<Pair<String, String>> publishSubject = vouchersViewModel.getErrorEvents();
                Preconditions.checkNotNullMessage(th9, "it");
                try {
                    // Only HTTP errors carry a body to parse; other throwables leave the error
                    // info null.
                    if (th9 instanceof HttpException) {
                        HttpException httpException = (HttpException) th9;
                        Response<?> response = httpException.response();
                        ResponseBody errorBody = response == null ? null : response.errorBody();
                        // Reading the body consumes the OkHttp response stream, so it can be read
                        // only once here.
                        String string2 = errorBody == null ? null : errorBody.string();
                        if (string2 == null) {
                            // A missing response or body is replaced by an empty JSON object. The
                            // lookup below then finds no "error" object, and all three fields stay
                            // null.
                            string2 = "{}";
                        }
                        JSONObject optJSONObject = new JSONObject(string2).optJSONObject("error");
                        String optString = optJSONObject == null ? null : optJSONObject.optString("subtitle");
                        String optString2 = optJSONObject == null ? null : optJSONObject.optString("message");
                        String optString3 = optJSONObject == null ? null : optJSONObject.optString("title");
                        // The constructor order is message, subtitle, title. For example, a body
                        // with error title "T" and message "M" gives Error("M", "", "T"), because
                        // `optString` returns an empty string for a missing key.
                        errorInfo = new app.error.Error(optString2, optString, optString3);
                        result = errorInfo;
                    }
                } catch (Exception e) {
                    Logger2.logger.warn(e);
                }
                // The texts event is emitted on every path, with null when nothing was parsed, and
                // progress is hidden after it.
                publishSubject.onNext(vouchersViewModel.getTexts(errorInfo));
                vouchersViewModel.getProgressVisibility().postValue(View.GONE);
                return;
        }
    }
}
