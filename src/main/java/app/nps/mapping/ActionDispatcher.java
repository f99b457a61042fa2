/*
 * Each ActionDispatcher holds one target and one kind, and runs as an RxJava Consumer or Function.
 * In accept, the emitted value is cast to the type the kind expects and pushed into the target's
 * LiveData, subjects, views or presenter. In apply, kind 0 splits a survey Result into sections
 * and maps each one through a ChainedDispatcher of kind 0. The other two apply kinds build a
 * roaming toggle item or zip two sphere service calls. Kind numbers mean different things in the
 * two methods.
 */
package app.nps.mapping;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.PlanUpgradePresenter;
import app.adapters.PlanUpgradeScreen;
import app.analytics2.IActionTypeController;
import app.animation.ViewUtilsKt;
import app.callbacks7.DashboardViewModel;
import card.CardStateViewModel;
import app.content.mapping.SupportViewModel;
import insurance3.InsuranceCoverage;
import insurance3.InsuranceCoverageReport;
import discover.DiscoverViewModel;
import app.download.ResultListener;
import service.errors.ServiceErrorMapper;
import app.formfields.Result;
import app.formfields.SectionsItem;
import insurance.InsurancePoliciesModel;
import app.insurance.ui.CoverageAdapter;
import app.login.LoginViewModel;
import app.velrivel.PlanRenewalViewModel;
import app.ui.observers.MoviesViewModel;
import app.payment3.PaymentViewModel;
import planupgrade.PlanUpgradeResult;
import app.prefs.UserPreferences;
import app.quilt.SmoothScrollRunnable;
import app.roaming.SettingRoamingInfoToggleItem;
import app.dashboard4.RoamingDashboardViewModel;
import settings.RoamingResponse;
import app.settings3.SettingsRepository;
import app.sphere.CardListState;
import app.sphere.SphereStateHolder;
import sphere.SphereOrderViewModel;
import util.ImageLoader;
import app.viewmodel.UiStateViewModel;

import com.alsabex.api.model.common.Action;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceCoverageInfoScreen;
import com.alsabex.selfcare.repo.network.BaseResponse;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.ui.dialog.DialogLauncher;
import com.alsabex.selfcare.ui.dialog.payoutstandingbill.OutstandingBillDialogFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.main.DashboardActionHandler;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.ReportDiagnosisFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment;
import com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Card;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/*
 * Bundles several callbacks; the kind selects which one runs.
 */
public final class ActionDispatcher
implements Function,
Consumer {
    /**
     * Picks the branch in both accept and apply. The same number names unrelated callbacks in each
     * method: 0 is a MoviesViewModel error sink in accept but a CardMapper section mapper in
     * apply.
     */
    public final int kind;
    /**
     * Cast by the chosen branch to the type it expects. If the target does not match the kind,
     * ClassCastException is thrown only when the callback runs, not at construction.
     */
    public final Object target;

    public ActionDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public void accept(Object object) {
        // Shared zero passed to the setters in kinds 4, 8 and 9.
        Integer zero = 0;
        // Only kinds 6 and 18 use loaded and result. result stays null unless the branch produced
        // something, and the null check that follows picks the path.
        CardListState.CardListContent.CardListLoaded loaded = null;
        Object result = null;
        switch (this.kind) {
            case 0: {
                MoviesViewModel viewModel = (MoviesViewModel)this.target;
                Throwable error = (Throwable)object;
                viewModel.getErrorLiveData().setValue(error);
                return;
            }
            case 1: {
                ChatHelpViewModel viewModel = (ChatHelpViewModel)this.target;
                Throwable error = (Throwable)object;
                // The stack trace goes only to the log. The title shows the generic unknown-error
                // string, not the error's own text.
                error.printStackTrace();
                viewModel.getTitleLiveData().setValue(viewModel.getApplication().getString(com.alsabex.selfcare.id.R.string.dialog_error_message_unknown));
                return;
            }
            case 2: {
                InsuranceCoverageInfoScreen screen = (InsuranceCoverageInfoScreen)this.target;
                InsurancePoliciesModel model = (InsurancePoliciesModel)object;
                Integer statusCode = model.getCode();
                // A null code counts as failure just like any nonzero code. Only code 0 goes on to
                // fill the screen.
                if (statusCode == null || statusCode.intValue() != 0) {
                    DialogLauncher.showErrorDialog(screen.requireActivity(),
                            screen.getString(com.alsabex.selfcare.id.R.string.dialog_error_message_unknown));
                } else {
                    InsurancePoliciesModel.PolicyData data = model.getData();
                    Collection collection;
                    int hasPolicies;
                    // hasPolicies is 1 only when data, its policy list and at least one policy
                    // exist. Otherwise the amount and coverage list keep their old contents, but
                    // the card, status, device and expiry views below are still filled.
                    if (data != null && (collection = data.getPolicies()) != null && !collection.isEmpty()) {
                        hasPolicies = 1;
                    } else {
                        hasPolicies = 0;
                    }
                    if (hasPolicies != 0) {
                        // Only the first policy is shown.
                        InsurancePoliciesModel.PolicyData.Policy policy = data.getPolicies().get(0);
                        TextView policyCoverage = screen.getInsuranceAmountView();
                        if (policyCoverage != null) {
                            policyCoverage.setText(policy.getPricePrefix() + policy.getPrice());
                        }
                        List<InsurancePoliciesModel.PolicyData.Policy.Coverage> coverages = policy.getCoverages();
                        CoverageAdapter adapter = screen.adapter;
                        ArrayList items = new ArrayList<>();
                        // A null coverage list still reaches the clear below, so the adapter ends
                        // up empty.
                        if (coverages != null) {
                            for (InsurancePoliciesModel.PolicyData.Policy.Coverage coverage : coverages) {
                                Integer id = coverage.getId();
                                // A coverage without an id takes its item id from
                                // BonusLabelItem.freshId().
                                long itemId = id != null ? id.intValue() : com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.freshId();
                                String title = coverage.getTitle();
                                String subtitle = "";
                                // A missing title or subtitle becomes an empty string, so
                                // InsuranceCoverage never gets null for either.
                                if (title == null) {
                                    title = "";
                                }
                                String coverageSubtitle = coverage.getSubstitle();
                                if (coverageSubtitle != null) {
                                    subtitle = coverageSubtitle;
                                }
                                items.add(new InsuranceCoverage(itemId, title, subtitle));
                            }
                        }
                        // The adapter's list is replaced in full and redrawn with
                        // notifyDataSetChanged rather than diffed.
                        adapter.getItems().clear();
                        adapter.getItems().addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                    TextView creditCardInfo = screen.getCreditCardInfoView();
                    if (creditCardInfo != null) {
                        String format = screen.getString(com.alsabex.selfcare.id.R.string.credit_card_charging_info);
                        // The format string gets exactly one argument, the stored user type.
                        // Arrays.copyOf with length 1 returns an equal one-element array.
                        String text = String.format(format, Arrays.copyOf(new Object[]{UserPreferences.getInstance().getUserType()}, 1));
                        creditCardInfo.setText(text);
                    }
                    ImageView creditCardImage = screen.getCreditCardImageView();
                    if (creditCardImage != null) {
                        ViewUtilsKt.loadImage(creditCardImage, UserPreferences.getInstance().getPhoneNumber(), com.alsabex.selfcare.id.R.drawable.src_change_cc_layered);
                    }
                    TextView statusInfo = screen.getStatusInfoView();
                    if (statusInfo != null) {
                        // The three text views below are filled from the screen's coverageReport,
                        // not from the fetched policies model.
                        InsuranceCoverageReport report = screen.coverageReport;
                        statusInfo.setText(report.getStateDescription());
                    }
                    TextView deviceModel = screen.getDeviceModelView();
                    if (deviceModel != null) {
                        InsuranceCoverageReport report = screen.coverageReport;
                        deviceModel.setText(report.getDeviceName());
                    }
                    TextView insuranceInfo = screen.getInsuranceInfoView();
                    if (insuranceInfo != null) {
                        InsuranceCoverageReport report = screen.coverageReport;
                        insuranceInfo.setText(report.getExpiryDate());
                    }
                }
                return;
            }
            case 3: {
                BaseViewModel viewModel = (DiscoverViewModel)this.target;
                List list = (List)object;
                // The list goes to DiscoverViewModel through BaseViewModel.showData.
                viewModel.showData(list);
                return;
            }
            case 4: {
                PaymentViewModel viewModel = (PaymentViewModel)this.target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)object;
                // Runs when the request is subscribed. It sets progress visibility to 0 and does
                // nothing with the Disposable.
                viewModel.getProgressVisibility().set(zero);
                return;
            }
            case 5: {
                CirclesInfiniteViewModel viewModel = (CirclesInfiniteViewModel)this.target;
                Throwable error = (Throwable)object;
                // The int state is set to 8 before the error is published, so state observers see
                // the change before the error event.
                viewModel.getIntState().setValue(8);
                viewModel.eventSignal.setValue(error);
                return;
            }
            case 6: {
                OutstandingBillDialogFragment fragment = (OutstandingBillDialogFragment)this.target;
                Throwable error = (Throwable)object;
                // The dialog is dismissed first and then its context is used. requireContext
                // throws IllegalStateException if the fragment is no longer attached.
                fragment.dismiss();
                Context context = fragment.requireContext();
                // Turns the raw error into a GeneralServiceException whose title and message fill
                // the popup.
                GeneralServiceException exception = ServiceErrorMapper.toServiceException(error, context);
                IActionTypeController listener = fragment.getListener();
                if (listener != null) {
                    Object none = Action.Data.Companion.getNONE();
                    String title = exception.getTitle();
                    String message = exception.getMessage();
                    // The popup has one button whose action type is "quit". Every other Data field
                    // is null.
                    Action quitAction = new Action("quit", null);
                    Action.Button button = new Action.Button(null, quitAction);
                    Action.Popup popup = new Action.Popup(button, null, null, title, message);
                    Action.Data data = new Action.Data(null, null, null, popup, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null);
                    // Sends a "popup" action to the listener. result becomes non-null to mark that
                    // the listener handled it.
                    listener.onAction(new Action("popup", data), null);
                    result = Unit.INSTANCE;
                }
                // With no listener, the error falls back to a plain message using the
                // unknown-error string.
                if (result == null) {
                    Context fallbackContext = fragment.requireContext();
                    ImageLoader.showMessage(fallbackContext, com.alsabex.selfcare.id.R.string.dialog_error_message_unknown);
                }
                return;
            }
            case 7: {
                PlanUpgradePresenter presenter = (PlanUpgradePresenter)this.target;
                BaseResponse response = (BaseResponse)object;
                // Responses with a nonzero code are dropped without any UI change. On code 0 the
                // body is cast to PlanUpgradeResult, so a different body type throws
                // ClassCastException.
                if (response.getCode() == 0) {
                    PlanUpgradeScreen view = presenter.view;
                    Object body = response.getResult();
                    view.showUpgradeOptions((PlanUpgradeResult)body);
                }
                return;
            }
            case 8: {
                PlanRenewalViewModel viewModel = (PlanRenewalViewModel)this.target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)object;
                // Like kind 4, runs on subscribe and sets header visibility to 0.
                viewModel.getHeaderVisibility().set(zero);
                return;
            }
            case 9: {
                SupportViewModel viewModel = (SupportViewModel)this.target;
                org.reactivestreams.Subscription subscription = (org.reactivestreams.Subscription)object;
                // Runs when the Flowable subscription starts. postValue lets this run off the main
                // thread while setting the unread count to 0.
                viewModel.unreadCount.postValue(zero);
                return;
            }
            case 10: {
                UiStateViewModel viewModel = (LoginViewModel)this.target;
                Unit unit = (Unit)object;
                LoginViewModel.LoginState.Finished finished = LoginViewModel.LoginState.Finished.INSTANCE;
                // The Unit payload only signals completion. The login state moves to a
                // SuccessState wrapping Finished.
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(finished));
                return;
            }
            case 11: {
                DashboardActionHandler handler = (DashboardActionHandler)this.target;
                DashboardViewModel.DashboardApiError apiError = (DashboardViewModel.DashboardApiError)object;
                // The current dialog is dismissed before the wrapped service error is shown.
                handler.dismissCurrentDialog();
                handler.showServiceError(apiError.getError());
                return;
            }
            case 12: {
                UiStateViewModel viewModel = (RoamingDashboardViewModel)this.target;
                Throwable error = (Throwable)object;
                viewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(error));
                return;
            }
            case 13: {
                NpsViewModel viewModel = (NpsViewModel)this.target;
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)object;
                // Emits true on finishSubject as soon as the call is subscribed, before any result
                // arrives.
                viewModel.finishSubject.onNext(Boolean.TRUE);
                return;
            }
            case 14: {
                QuiltV2Fragment fragment = (QuiltV2Fragment)this.target;
                Integer position = (Integer)object;
                ViewGroup rv = fragment.recyclerView;
                // Posts the scroll to the view's message queue, so it runs later instead of inside
                // this callback.
                rv.post(new SmoothScrollRunnable(fragment, position));
                return;
            }
            case 15: {
                ((ReportDiagnosisFragment)this.target).showSphereDialog((Boolean)object);
                return;
            }
            case 16: {
                BaseViewModel viewModel = (RalneNorLabelViewModel)this.target;
                Throwable error = (Throwable)object;
                viewModel.onError(error);
                return;
            }
            case 17: {
                ((RoamingUpdateFragment)this.target).handleState((SettingsViewModel.Event)object);
                return;
            }
            case 18: {
                BaseViewModel viewModel = (CardStateViewModel)this.target;
                CardListState.CardListContent content = (CardListState.CardListContent)object;
                // Only the loaded state shows a card. Other content states leave the view model
                // untouched.
                if (content instanceof CardListState.CardListContent.CardListLoaded) {
                    loaded = (CardListState.CardListContent.CardListLoaded)content;
                    result = loaded;
                }
                if (result != null) {
                    Card card = loaded.getCard();
                    viewModel.showData(new CardStateViewModel.Event.ShowCard(card));
                }
                return;
            }
            default: {
                SphereOrderViewModel viewModel = (SphereOrderViewModel)this.target;
                SphereOrder order = (SphereOrder)object;
                // The stored last order id is cleared before the status check, so it is gone after
                // both success and failure.
                viewModel.getSpherePreferences().setSpherePassportLastOrderId(null);
                if (order.getStatus() == SphereOrder.Status.SUCCESS) {
                    viewModel.showData(new SphereOrderViewModel.UiEvent.OrderCompleted(true));
                } else {
                    // Any status other than SUCCESS is reported as a plain Throwable with message
                    // "Order Failed".
                    viewModel.handleError(new Throwable("Order Failed"));
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object object) {
        // Empty fallback for kind 0 when the recipe has no sections. It gives an Observable that
        // completes without items.
        List list = new ArrayList();
        switch (this.kind) {
            case 0: {
                CardMapper mapper = (CardMapper)this.target;
                Result recipe = (Result)object;
                List<SectionsItem> sections = recipe.getSections();
                // Null sections are removed. Each remaining section is mapped by a
                // ChainedDispatcher of kind 0 that carries the mapper and the whole recipe. A
                // recipe with three non-null sections therefore emits three SurveyHolders sharing
                // the same start, exit and end cards.
                return io.reactivex.Observable.fromIterable(sections != null ? kotlin.collections.CollectionsKt.filterNotNull(sections) : list).map(new ChainedDispatcher(mapper, recipe, 0));
            }
            case 1: {
                SettingsRepository repository = (SettingsRepository)this.target;
                RoamingResponse response = (RoamingResponse)object;
                // The item is built from the roaming status in user preferences rather than from
                // the response, with false as its second argument.
                return new SettingRoamingInfoToggleItem(repository.userPreferences.roamingInfoStatus.getValue(), false);
            }
            default: {
                SphereCardOrderViewModelV2 viewModel = (SphereCardOrderViewModelV2)this.target;
                SphereStateHolder.SphereState state = (SphereStateHolder.SphereState)object;
                // Zip emits only once both the prehook check for the current order id and the
                // country list have produced a value. ResultListener combines each pair. The
                // incoming state only decides when this runs.
                return io.reactivex.Observable.zip(viewModel.sphereService.checkOrderPrehook(viewModel.getOrderId(), null), viewModel.sphereService.getCountries(), new ResultListener(viewModel));
            }
        }
    }
}
