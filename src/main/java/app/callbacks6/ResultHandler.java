/*
 * Routes RxJava callbacks for many unrelated screens through one class: each instance pairs a
 * numeric kind with the object it acts on, and the same instance can serve as a Consumer or as a
 * Function. accept switches on kind, casts the target and the incoming value to the types that
 * case expects, and then pushes the value into LiveData, state streams, listeners, views or a
 * help-centre search. apply switches on the same field: kind 0 turns a raw HTTP response into a
 * list of parsed widgets, and every other kind builds the profile settings menu as one merged
 * Observable. Both target and argument are cast per case, so an instance must be built with the
 * kind that matches both, or the cast throws ClassCastException.
 */
package app.callbacks6;

import app.adapters.PlanUpgradePresenter;
import app.adapters.PlanUpgradeScreen;
import app.adapters.SearchArticlesConsumer;
import app.analytics2.IActionTypeController;
import app.animation.ObjectFileStore;
import ef.bills.BillSummaryViewModel;
import com.zendesk.service.ZendeskCallback;
import app.callbacks3.ActionClickListener;
import app.callbacks5.DeferredTaskRunnable;
import app.callbacks7.DashboardViewModel;
import app.callbacks7.NonEmptyPredicate;
import app.callbacks7.ResponseMapper;
import app.core.Preconditions;
import app.http.request.ApiParsers;
import io.reactivex.disposables.Disposable;
import app.email.EmailConfirmationViewModel;
import app.errors.ErrorViewModel;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.handlers.AvatarUploader;
import handlers.ResultMapper;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import app.mapping2.ApiResponseMapper2;
import app.mapping2.DtoMapper;
import app.mapping2.PaymentPredicate;
import app.mapping2.ResponseMapper4;
import app.mapping2.StatusMapper;
import app.observers.WidgetMapper;
import app.prefs2.PreferenceStore;
import app.prefs.UserPreferences;
import app.presenter.PresenterContract;
import app.profile.ProfileViewModel;
import app.response.ApiResponseViewModel;
import io.reactivex.Observable;
import settings3.MarketingSettingsViewModel;
import app.purchase.EntertainerResponse;
import app.support4.SearchCallback;
import app.support4.SupportManager;
import app.support4.NotificationHelper;
import app.telco.TelcoInfo;
import app.telco.UserProfile;
import app.ui.observers.MoviesViewModel;
import app.viewmodel.UiStateViewModel;
import app.viewmodel2.SphereOrderViewModel;
import app.widget.WidgetData;
import app.widget.parser.RawWidgetParser;
import app.widget.parser.WidgetParser;
import app.widget2.WidgetList;
import app.widget2.WidgetModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import billing.AutoDebitResponse;
import bills.FaqRepository;
import cinema.ModelMovieDiscover;
import profile2.ProfileResponse;
import profilemenu.SettingsItem;

import com.alsabex.api.model.account.GeneralAddonModel;
import com.alsabex.api.model.account.PopupModel;
import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.noncircles.ui.velrivel.data.WidgetType;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel;
import com.alsabex.selfcare.repo.network.GoldenCircleDetailsGetResponse;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.bonus.CirclesFirstFragment;
import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.changeplan.view.PlanDetailsFragment;
import com.alsabex.selfcare.v2.main.roaming.view.RoamingFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import zendesk.support.HelpCenterSearch;
import zendesk.support.ProviderStore;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the owning object.
 */
public final class ResultHandler implements Function, Consumer {
    /**
     * Selects the branch in both accept and apply; the two switches read it independently, so the
     * same value means different things depending on which interface method is called.
     */
    public final int kind;
    /**
     * The object each branch acts on, held as Object and cast inside every case; its real type
     * depends entirely on kind.
     */
    public final Object target;

    /**
     * The arguments arrive as (target, kind) but are stored in the opposite order; callers pass
     * the owning object first.
     */
    public ResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Any kind not listed, including negative values or values above 20, falls to the default
     * branch. That branch casts target to UsageLogsFragment, so an unexpected kind fails there
     * with a ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        // This is declared outside the switch and is only assigned in case 14. It stays null
        // unless the fragment's context implements IActionTypeController, in which case no action is
        // forwarded.
        IActionTypeController roamingHandler = null;
        switch (this.kind) {
            case 0: {
                // Hands the loaded profile directly to the dashboard's profile listener; nothing
                // is cached in the view model here.
                DashboardViewModel dashboardViewModel = (DashboardViewModel) target;
                UserProfile userProfile = (UserProfile) obj;
                Preconditions.checkNotNullParameter(dashboardViewModel, "this$0");
                dashboardViewModel.profileListener.onProfileLoaded(userProfile);
                return;
            }
            case 1: {
                MoviesViewModel moviesViewModel = (MoviesViewModel) target;
                ModelMovieDiscover movieDiscover = (ModelMovieDiscover) obj;
                Preconditions.checkNotNullParameter(moviesViewModel, "this$0");
                // Uses setValue rather than postValue, so this consumer is expected to run on the
                // main thread.
                moviesViewModel.getCinemaShowtimes().setValue(movieDiscover);
                return;
            }
            case 2: {
                Function1 onErrorCallback = (Function1) target;
                Throwable error = (Throwable) obj;
                FaqRepository faqRepository = FaqRepository.INSTANCE;
                Preconditions.checkNotNullParameter(onErrorCallback, "$onErrorCallback");
                Preconditions.checkNotNullMessage(error, "onError");
                // The error is forwarded unchanged to the Kotlin callback held as the target; the
                // FaqRepository instance fetched just above plays no part in the result.
                onErrorCallback.invoke(error);
                return;
            }
            case 3: {
                EventBookConfirmationViewModel confirmationViewModel = (EventBookConfirmationViewModel) target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(confirmationViewModel, "this$0");
                // On any error the confirmation screen goes back to Idle; the throwable itself is
                // not inspected or logged.
                confirmationViewModel.getUiState().setValue(EventBookConfirmationViewModel.ConfirmationState.Idle.INSTANCE);
                return;
            }
            case 4: {
                CirclesInfiniteViewModel circlesInfiniteViewModel = (CirclesInfiniteViewModel) target;
                Throwable th = (Throwable) obj;
                Preconditions.checkNotNullParameter(circlesInfiniteViewModel, "this$0");
                // Posts the fixed code 4 to the submit result before the popup, so observers of
                // both streams see the failure.
                circlesInfiniteViewModel.getSubmitResult().postValue(4);
                MutableLiveData<PopupModel> mutableLiveData = circlesInfiniteViewModel.getConfirmPopup();
                String title = circlesInfiniteViewModel.getContext().getString(com.alsabex.selfcare.id.R.string.error);
                String message = circlesInfiniteViewModel.getContext().getString(com.alsabex.selfcare.id.R.string.dialog_error_message_unknown);
                String button = circlesInfiniteViewModel.getContext().getString(com.alsabex.selfcare.id.R.string.ok);
                // The popup is built from generic error, unknown-error and OK strings taken from
                // the view model's context; the trailing null leaves the fourth PopupModel field
                // unset. postValue makes this safe to call off the main thread.
                mutableLiveData.postValue(new PopupModel(title, message, button, null));
                return;
            }
            case 5: {
                BillsViewModel billsViewModel = (BillsViewModel) target;
                AutoDebitResponse autoDebitResponse = (AutoDebitResponse) obj;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // The loader is hidden whatever the auto-debit response
                // contains.
                billsViewModel.getLoaderVisibility().setValue(View.GONE);
                // Returning here ends the case without reading any field of the auto-debit
                // response.
                return;
            }
            case 6: {
                CirclesFirstFragment fragment = (CirclesFirstFragment) target;
                Triple triple = (Triple) obj;
                CirclesFirstFragment.Companion companion = CirclesFirstFragment.Companion;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                fragment.showContent();
                // Only the first element of the Triple is used for display, but the whole Triple
                // is written to golden_circle.txt in the next step.
                GoldenCircleDetailsGetResponse response = (GoldenCircleDetailsGetResponse) triple.getFirst();
                // Saving happens before the null check on the addon, so the response is stored on
                // disk even when it cannot be turned into an addon.
                ObjectFileStore.saveObject(AmApplication.Companion.getInstance(), triple, "golden_circle.txt");
                Timber.tag("GCircle").d(String.valueOf(response.getStatus()));
                GeneralAddonModel addon = response.toGeneralAddonModel();
                // When toGeneralAddonModel returns null, the click listener, expiry, list adapter
                // and button text are all skipped; only the visibility check that follows the
                // block still runs.
                if (addon != null) {
                    Button purchaseButton = fragment.purchaseButton;
                    if (purchaseButton == null) {
                        // throwUninitializedProperty is followed by throw null so that control
                        // never reaches the listener setup with a null button.
                        Preconditions.throwUninitializedProperty("circlesFirstFragmentPurchase");
                        throw null;
                    }
                    // ActionClickListener is built with kind 2 and carries the fragment and the
                    // addon, so a tap acts on this particular addon.
                    purchaseButton.setOnClickListener(new ActionClickListener(fragment, addon, 2));
                    // An empty or null expiry leaves the stored golden_circle_expiry_date
                    // untouched, keeping whatever value it had before.
                    boolean noExpiry = TextUtils.isEmpty(((GoldenCircleDetailsGetResponse) triple.getFirst()).getExpiry());
                    String description = "";
                    if (!noExpiry) {
                        UserPreferences userPreferences = UserPreferences.getInstance();
                        Date expiry = ApiParsers.parseDate(((GoldenCircleDetailsGetResponse) triple.getFirst()).getExpiry());
                        Objects.requireNonNull(userPreferences);
                        // If the expiry string cannot be parsed, an empty string is stored instead
                        // of a formatted date; the false flag is passed through to putString as
                        // written.
                        userPreferences.putString("golden_circle_expiry_date", expiry != null ? ApiParsers.formatDate(expiry) : "", false);
                    }
                    RecyclerView recyclerView = fragment.circlesFirstFragmentList;
                    if (recyclerView == null) {
                        Preconditions.throwUninitializedProperty("circlesFirstFragmentList");
                        throw null;
                    }
                    // The header date is read from preferences after the new expiry may have been
                    // written above, so the order of these two steps matters for what the header
                    // shows.
                    Date date = UserPreferences.getInstance().getGoldenCircleExpiryDate();
                    if (!UserPreferences.getInstance().isGoldenCircleUser()) {
                        // Users who already have Golden Circle get an empty description; others
                        // get the response's description, which is required to be non-null.
                        description = response.getDescription();
                        Preconditions.checkNotNull(description);
                    }
                    boolean hasGoldenCircle = UserPreferences.getInstance().isGoldenCircleUser();
                    // The header title is the fixed text GOLDEN CIRCLE; the date, description and
                    // ownership flag come from preferences and the response.
                    CirclesFirstFragment.HeaderDetails header = new CirclesFirstFragment.HeaderDetails("GOLDEN CIRCLE", date, description, hasGoldenCircle);
                    List<GoldenCircleDetailsGetResponse.AffectedAddon> affectedAddons = response.getAffectedAddonDetails();
                    Preconditions.checkNotNull(affectedAddons);
                    List<GoldenCircleDetailsGetResponse.Perk> perks = response.getPerks();
                    Preconditions.checkNotNull(perks);
                    // The adapter is built with the fragment as its outer instance, together with
                    // the header, the affected addons and the perks; both lists are required to be
                    // non-null before this.
                    recyclerView.setAdapter(fragment.new ItemAdapter(header, affectedAddons, perks));
                    Button purchaseButton2 = fragment.purchaseButton;
                    if (purchaseButton2 == null) {
                        Preconditions.throwUninitializedProperty("circlesFirstFragmentPurchase");
                        throw null;
                    }
                    Context context = fragment.getContext();
                    // When the fragment is detached and has no context, the button text is set to
                    // null; otherwise the price is formatted into the purchase-button string.
                    purchaseButton2.setText(context != null
                            ? context.getString(com.alsabex.selfcare.id.R.string.golden_circle_purchase_button,
                            fragment.formatPrice(addon.getPrice(), false)) : null);
                }
                // Runs whether or not an addon was built, so existing Golden Circle users never
                // see the purchase button, even after the text was set above.
                if (UserPreferences.getInstance().isGoldenCircleUser()) {
                    Button purchaseButton = fragment.purchaseButton;
                    if (purchaseButton == null) {
                        Preconditions.throwUninitializedProperty("circlesFirstFragmentPurchase");
                        throw null;
                    }
                    purchaseButton.setVisibility(View.GONE);
                }
                return;
            }
            case 7: {
                BaseViewModel billSummaryViewModel = (BillSummaryViewModel) target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(billSummaryViewModel, "this$0");
                // The error is emitted on the view model's error subject, leaving handling to
                // whoever subscribes to that stream.
                billSummaryViewModel.errorSubject.onNext(error);
                return;
            }
            case 8: {
                PlanUpgradePresenter presenter = (PlanUpgradePresenter) target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(presenter, "this$0");
                PlanUpgradeScreen view = presenter.view;
                Preconditions.checkNotNullMessage(error, "it");
                // The presenter's view is read without a null check, so this case relies on the
                // view being attached when the error arrives.
                view.onError(error);
                return;
            }
            case 9: {
                SupportSearchFragment supportSearchFragment = (SupportSearchFragment) target;
                String text = (String) obj;
                int flags = SupportSearchFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(supportSearchFragment, "this$0");
                // The support manager is a static field that must be set up before any search; if
                // it is not, the property error is thrown and no search starts.
                SupportManager supportManager = NotificationHelper.supportManager;
                if (supportManager == null) {
                    Preconditions.throwUninitializedProperty("zendeskSupport");
                    throw null;
                }
                Preconditions.checkNotNullMessage(text, "text");
                // The user type is used as the label filter on the search, so results are limited
                // to articles labelled for this kind of user.
                String userType = supportSearchFragment.getSearchHistoryRepository().getUserType();
                Preconditions.checkNotNullMessage(userType, "credentialsPreferences.userType");
                SearchArticlesConsumer articlesConsumer = new SearchArticlesConsumer(supportSearchFragment);
                // DeferredTaskRunnable with kind 5 handles failures, while SearchArticlesConsumer
                // receives the articles; the two are combined in a SearchCallback.
                DeferredTaskRunnable errorTask = new DeferredTaskRunnable(supportSearchFragment, 5);
                // Identity is applied before the provider is fetched, so the search runs as the
                // current user.
                supportManager.applyIdentity();
                ProviderStore provider = zendesk.support.Support.INSTANCE.provider();
                Preconditions.checkNotNull(provider);
                // The query text and user-type label go into one HelpCenterSearch; the call is
                // asynchronous and its outcome reaches the fragment only through the callback.
                provider.helpCenterProvider()
                        .searchArticles(new HelpCenterSearch.Builder().withQuery(text).withLabelNames(userType).build(),
                        (ZendeskCallback) new SearchCallback(articlesConsumer, errorTask));
                return;
            }
            case 10: {
                ProfileViewModel profileViewModel = (ProfileViewModel) target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(profileViewModel, "this$0");
                // The error is logged first and then reduced to a plain true flag; observers
                // receive no detail about the failure.
                Timber.e(error);
                profileViewModel.getError().setValue(Boolean.TRUE);
                return;
            }
            case 11: {
                Fragment planDetailsFragment = (PlanDetailsFragment) target;
                Action action = (Action) obj;
                // The DEFAULT_INDEX value is read but not used in deciding what happens to the
                // action.
                int flags = PlanDetailsFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(planDetailsFragment, "this$0");
                Context context = planDetailsFragment.getContext();
                IActionTypeController actionHandler;
                // Actions are forwarded only when the hosting context implements
                // IActionTypeController; for any other context, or a null one, the action is
                // dropped without notice.
                if (context instanceof IActionTypeController) {
                    actionHandler = (IActionTypeController) context;
                } else {
                    actionHandler = null;
                }
                if (actionHandler != null) {
                    // No extras bundle is passed here, unlike the roaming case, which tags its
                    // action with the fragment name.
                    actionHandler.onAction(action, null);
                }
                return;
            }
            case 12: {
                UiStateViewModel responseViewModel = (ApiResponseViewModel) target;
                Response response = (Response) obj;
                Preconditions.checkNotNullParameter(responseViewModel, "this$0");
                Preconditions.checkNotNullMessage(response, "response");
                // The raw Retrofit response is wrapped as-is in Loaded and then in SuccessState;
                // the HTTP status is not checked, so error responses also arrive as a success
                // state.
                ApiResponseViewModel.State.Loaded loaded = new ApiResponseViewModel.State.Loaded(response);
                responseViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(loaded));
                return;
            }
            case 13: {
                BaseViewModel sphereOrderViewModel = (SphereOrderViewModel) target;
                SphereOrder order = (SphereOrder) obj;
                Preconditions.checkNotNullParameter(sphereOrderViewModel, "this$0");
                Preconditions.checkNotNullMessage(order, "it");
                // Only SUCCESS counts as confirmed; every other status, including any status added
                // later, produces Confirmed(false).
                if (order.getStatus() == SphereOrder.Status.SUCCESS) {
                    sphereOrderViewModel.postState(new SphereOrderViewModel.ViewState.Confirmed(true));
                } else {
                    // The message is taken from a new Throwable only to log the text Order Failed;
                    // no exception is thrown or posted.
                    String message = new Throwable("Order Failed").getMessage();
                    Object[] args = new Object[0];
                    Timber.e(message, args);
                    sphereOrderViewModel.postState(new SphereOrderViewModel.ViewState.Confirmed(false));
                }
                return;
            }
            case 14: {
                Fragment roamingFragment = (RoamingFragment) target;
                Action action = (Action) obj;
                int flags = RoamingFragment.VERSION;
                Preconditions.checkNotNullParameter(roamingFragment, "this$0");
                // The bundle tags the action with RoamingFragment so the handler can tell where it
                // came from.
                Bundle bundle = new Bundle();
                bundle.putString("tag", "RoamingFragment");
                Context context = roamingFragment.getContext();
                // roamingHandler, declared before the switch, is set only when the context
                // implements IActionTypeController; in that case the action and bundle are
                // forwarded, otherwise nothing happens.
                if (context instanceof IActionTypeController) {
                    roamingHandler = (IActionTypeController) context;
                }
                if (roamingHandler != null) {
                    roamingHandler.onAction(action, bundle);
                }
                return;
            }
            case 15:
                // Delegates to the fragment's static helper, passing the emitted Boolean through
                // unchanged.
                RalreTorFragment.showReturnToDashboardDialog((RalreTorFragment) target, (Boolean) obj);
                return;
            case 16: {
                BaseViewModel ralneNorLabelViewModel = (RalneNorLabelViewModel) target;
                WidgetList quiltResponse = (WidgetList) obj;
                Preconditions.checkNotNullParameter(ralneNorLabelViewModel, "this$0");
                Preconditions.checkNotNullMessage(quiltResponse, "quiltResponse");
                // The widget list is required to be non-null and is then posted as a Success event
                // for the label screen.
                ralneNorLabelViewModel.postState(new RalneNorLabelViewModel.Event2.Success(quiltResponse));
                return;
            }
            case 17: {
                BaseViewModel settingsViewModel = (MarketingSettingsViewModel) target;
                Disposable disposable = (Disposable) obj;
                Preconditions.checkNotNullParameter(settingsViewModel, "this$0");
                // The Disposable passed in is not used; this case only clears the loading flag,
                // via setValue, so it must run on the main thread.
                settingsViewModel.isLoading().setValue(false);
                return;
            }
            case 18: {
                EntertainerViewModel shopViewModel = (EntertainerViewModel) target;
                EntertainerResponse shopResponse = (EntertainerResponse) obj;
                Preconditions.checkNotNullParameter(shopViewModel, "this$0");
                // postValue lets the shop response arrive from a background thread; the response
                // is stored unmodified.
                shopViewModel.shopState.postValue(shopResponse);
                return;
            }
            case 19: {
                UiStateViewModel emailViewModel = (EmailConfirmationViewModel) target;
                UserProfile userProfile = (UserProfile) obj;
                Preconditions.checkNotNullParameter(emailViewModel, "this$0");
                // equalsNullable lets a null emailConfirmed count as not confirmed rather than
                // fail.
                if (Preconditions.equalsNullable(userProfile.getEmailConfirmed(), Boolean.TRUE)) {
                    EmailConfirmationViewModel.State.Confirmed confirmed = EmailConfirmationViewModel.State.Confirmed.INSTANCE;
                    emailViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(confirmed));
                } else {
                    // For an unconfirmed email, state is set only when both the telco info and its
                    // service-account email are present; otherwise the state is left as it was and
                    // the screen gets no update.
                    TelcoInfo telcoInfo = userProfile.getTelcoInfo();
                    if (telcoInfo != null) {
                        String svcAcctEmail = telcoInfo.getSvcAcctEmail();
                        if (svcAcctEmail != null) {
                            // Unconfirmed carries the service-account email so the screen can show
                            // which address still needs confirming.
                            EmailConfirmationViewModel.State.Unconfirmed unconfirmed = new EmailConfirmationViewModel.State.Unconfirmed(svcAcctEmail);
                            emailViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState<>(unconfirmed));
                        }
                    }
                }
                return;
            }
            case 20: {
                BaseViewModel errorViewModel = (ErrorViewModel) target;
                Throwable error = (Throwable) obj;
                Preconditions.checkNotNullParameter(errorViewModel, "this$0");
                Preconditions.checkNotNullMessage(error, "it");
                // The error is required to be non-null and then handed to the view model's own
                // onError.
                errorViewModel.onError(error);
                return;
            }
            default:
                // Catches every kind not matched above; the Boolean drives the fragment's loading
                // indicator through its static helper.
                UsageLogsFragment.onLoadingChanged((UsageLogsFragment) target, (Boolean) obj);
                return;
        }
    }

    /**
     * Parsing errors and body-reading errors are declared as checked exceptions, so RxJava
     * delivers them to the downstream subscriber as an onError.
     */
    @Override
    public Object apply(Object obj) throws IOException, JSONException {
        switch (this.kind) {
            case 0: {
                DefaultVelriVelDataSource defaultVelriVelDataSource = (DefaultVelriVelDataSource) target;
                Response response = (Response) obj;
                Preconditions.checkNotNullParameter(defaultVelriVelDataSource, "this$0");
                Preconditions.checkNotNullParameter(response, "it");
                // A missing body, or a JSON object without a widgets array, makes this case return
                // null instead of an empty list.
                ResponseBody responseBody = (ResponseBody) response.body();
                ArrayList result = null;
                if (responseBody != null) {
                    // string() reads and consumes the whole body, so the body cannot be read a
                    // second time after this.
                    String json = responseBody.string();
                    if (json != null) {
                        ArrayList dataList = new ArrayList<>();
                        // Malformed JSON at the top level throws JSONException from here and
                        // aborts the whole mapping, unlike per-widget parse errors, which are
                        // caught below.
                        JSONArray widgetsArray = new JSONObject(json).optJSONArray("widgets");
                        if (widgetsArray != null) {
                            int length = widgetsArray.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject widgetJson = widgetsArray.getJSONObject(index);
                                WidgetType.Companion companion = WidgetType.Companion;
                                // Reading the type sits outside the try block, so a widget without
                                // a type string throws and ends the whole call instead of skipping
                                // just that widget.
                                String typeString = widgetJson.getString("type");
                                Preconditions.checkNotNullMessage(typeString, "widgetJson.getString(TYPE)");
                                Objects.requireNonNull(companion);
                                // Unknown type strings fall back to UNHANDLED_WIDGET. For example,
                                // types known and foo give two entries, the second tagged
                                // UNHANDLED_WIDGET.
                                WidgetType widgetType = companion.getMapping().get(typeString);
                                if (widgetType == null) {
                                    widgetType = WidgetType.UNHANDLED_WIDGET;
                                }
                                try {
                                    WidgetMapper widgetMapper = defaultVelriVelDataSource.widgetMapper;
                                    Objects.requireNonNull(widgetMapper);
                                    Preconditions.checkNotNullParameter(widgetType, "type");
                                    WidgetParser parser = widgetMapper.getBinders().get(widgetType);
                                    if (parser == null) {
                                        // Types without a registered parser fall back to the raw parser
                                        parser = new RawWidgetParser(widgetMapper.getGson());
                                    }
                                    // Widgets whose type has a registered binder use it; the rest,
                                    // including UNHANDLED_WIDGET when it has no binder, are parsed
                                    // raw with the mapper's Gson.
                                    WidgetModel widgetModel = parser.parse(widgetJson);
                                    dataList.add(new WidgetData(widgetType, widgetModel));
                                } catch (JSONException e) {
                                    // A widget whose parse throws JSONException is logged and left
                                    // out, so the returned list can be shorter than the widgets
                                    // array while keeping the order of the rest.
                                    Timber.e(e);
                                }
                            }
                            // The list is returned even if every widget failed to parse, so an
                            // empty list means a widgets array was present but nothing parsed.
                            result = dataList;
                        }
                    }
                }
                return result;
            }
            default: {
                AvatarUploader avatarUploader = (AvatarUploader) target;
                ProfileResponse profileResponse = (ProfileResponse) obj;
                Preconditions.checkNotNullParameter(avatarUploader, "this$0");
                Preconditions.checkNotNullParameter(profileResponse, "it");
                ArrayList arrayList = new ArrayList<>();
                // Each section is built as a one-item Observable filtered by a predicate; when the
                // predicate rejects the response, that source completes empty and the section is
                // left out of the menu.
                Observable subscription = Observable.just(profileResponse)
                        .filter(PaymentPredicate.PERSONAL)
                        .map(ApiResponseMapper2.subscriptionMapper);
                Preconditions.checkNotNullMessage(subscription, "just(profileResponse)\n  \u2026rofileItems\n            }");
                arrayList.add(subscription);
                Observable balance = Observable.just(profileResponse)
                        .filter(PaymentPredicate.PERSONAL)
                        .map(ResponseMapper4.balanceMapper);
                Preconditions.checkNotNullMessage(balance, "just(profileResponse)\n  \u2026          )\n            }");
                arrayList.add(balance);
                Observable payment = Observable.just(profileResponse)
                        .filter(PaymentPredicate.PAYMENT)
                        .map(DtoMapper.paymentMapper);
                Preconditions.checkNotNullMessage(payment, "just(profileResponse)\n  \u2026ersModel!!)\n            }");
                arrayList.add(payment);
                Observable device = Observable.just(profileResponse)
                        .filter(NonEmptyPredicate.HAS_TEXT)
                        .map(ResponseMapper.DETAIL);
                Preconditions.checkNotNullMessage(device, "just(profileResponse)\n  \u2026seDevice!!)\n            }");
                arrayList.add(device);
                // Unlike the other sections, this mapper is built from the uploader itself
                // (ResultMapper with kind 0), so it can use the uploader's state when building its
                // items.
                Observable content = Observable.just(profileResponse)
                        .filter(app.network.mapper.NonEmptyPredicate.contentNonNull)
                        .map(new ResultMapper(avatarUploader, 0));
                Preconditions.checkNotNullMessage(content, "just(profileResponse)\n  \u2026rofileItems\n            }");
                arrayList.add(content);
                Observable status = Observable.just(profileResponse)
                        .filter(PaymentPredicate.BILLING)
                        .map(StatusMapper.PAYMENT);
                Preconditions.checkNotNullMessage(status, "just(profileResponse)\n  \u2026rofileItems\n            }");
                arrayList.add(status);
                // The labelled block lets the code skip the promo item with break. A
                // promo-eligible user always gets it; otherwise the outcome depends on the
                // constant-string comparisons and, on the au path, on promo permission or a
                // Circles100 user type compared ignoring case.
                promoCode: {
                    if (!avatarUploader.credentialsPreferences.isPromoEligible() && !Preconditions.equalsNullable("id", "id")) {
                        if (!Preconditions.equalsNullable("id", "au")) {
                            break promoCode;
                        }
                        if (!avatarUploader.credentialsPreferences.isPromoAllowed()) {
                            String userType = avatarUploader.credentialsPreferences.getUserType();
                            if (TextUtils.isEmpty(userType) || !userType.equalsIgnoreCase("Circles100")) {
                                break promoCode;
                            }
                        }
                    }
                    // The promo item is a fixed SettingsItem built from the promo title string and
                    // the code 1017, not something derived from the response.
                    Observable promoCodeItem = Observable.just(new SettingsItem(com.alsabex.selfcare.id.R.string.settings_promocode_title,
                            1017));
                    Preconditions.checkNotNullMessage(promoCodeItem, "just(getPromoCodeSettingsItem())");
                    arrayList.add(promoCodeItem);
                }
                // The profile settings and logout items are always added; the app tutorial item
                // between them appears only when onboarding v2 is enabled.
                Observable profileSettingsItem = Observable.just(avatarUploader.getSettingsOption());
                Preconditions.checkNotNullMessage(profileSettingsItem, "just(getProfileSettingsItem())");
                arrayList.add(profileSettingsItem);
                if (avatarUploader.cache.onboardingV2Enabled()) {
                    Observable appTutorialItem = Observable.just(avatarUploader.getAppTutorialOption());
                    Preconditions.checkNotNullMessage(appTutorialItem, "just(getAppTutorialSettingsItem())");
                    arrayList.add(appTutorialItem);
                }
                Observable logoutItem = Observable.just(avatarUploader.getLogoutOption());
                Preconditions.checkNotNullMessage(logoutItem, "just(getProfileLogoutItem())");
                arrayList.add(logoutItem);
                // mergeDelayError lets every source emit even if one mapper fails, with the error
                // held until the others finish; when every source emits synchronously, items come
                // out in the order the sources were added to the list.
                return Observable.mergeDelayError(arrayList);
            }
        }
    }
}
