/*
 * Acts as a shared Rx callback that dispatches on the type given at construction and casts the
 * stored target and the incoming value to what each branch expects. As a Function, apply maps
 * stream results: it stores bills, saves only new notifications and reports whether any were
 * stored, or expands a page response into its widgets. As a Consumer, accept handles subscribe,
 * success and error events for many view models and fragments, mostly by updating live data,
 * subjects or views. The same type number means unrelated things in apply and accept, so a creator
 * must know which interface the stream will call.
 */
package app.callbacks4;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import billing.CvsResponse;

import ef.bills.BillHistoryViewModel;

import com.alsabex.api.model.shop.QShopTelcoResponse;
import com.alsabex.modules.login.api.model.login.Token;
import com.alsabex.selfcare.data.model.notification.NotificationModel;
import com.alsabex.selfcare.help.HelpViewModel;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceProductFragment;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.BonusFragmentKt;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.bonus.view.BonusViewModel;
import com.alsabex.selfcare.v2.faq.view.ArticleHtmlFragment;
import com.alsabex.selfcare.v2.faq.view.SectionsFragment;
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel;
import com.alsabex.selfcare.v2.ralnenor.view.productdescription.RalneNorOrderViewModel;
import com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.QInsuranceViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.SphereOrder;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import priveria.PriveRiaViewModel;

import help.center.ArticlePageDataHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

import java.time.Instant;
import java.util.function.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import juice.JuiceSubscriptionsViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import listing.ListViewModel;

import loading.LoadingViewModel;

import app.login.LoginViewModel;

import app.notification.store.NotificationRepository;
import app.notification.store.NotificationSyncSource;

import okhttp3.ResponseBody;

import app.pages.PageRepository;
import app.pages.WidgetMapper;

import planupgrade.PlanUpgradeDetails;

import remote.RemoteDataViewModel;

import results.ResultViewModel;

import retrofit2.HttpException;
import retrofit2.Response;

import app.subscription2.SubscriptionViewModel;

import app.viewmodel.UiStateViewModel;

public final class DelegatingCallback implements Function, io.reactivex.functions.Consumer {
    /**
     * In apply, types 0 and 1 have their own branches and any other type maps pages. In accept,
     * types 0 to 17 have their own branches and any other type goes to the vouchers view model.
     */
    public final int type;
    public final Object target;

    public DelegatingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        switch (type) {
            case 0:
                {
                    BillsViewModel viewModel = (BillsViewModel) target;
                    List list = (List) value;
                    // LiveData allows setValue only on the main thread, so the stream must deliver
                    // here on that thread.
                    viewModel.getBills().setValue(list);
                    // Returns Unit because the value carries no data.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    NotificationSyncSource source = (NotificationSyncSource) target;
                    Iterable items = (List) value;
                    NotificationRepository repository = source.getDb();
                    // Fails at once with a NullPointerException when the source has no database.
                    Objects.requireNonNull(repository);
                    Instant anchor;
                    try {
                        // A stored value that is missing or is not an instant makes parsing throw.
                        // The catch then leaves the anchor null, so every notification counts as
                        // new.
                        anchor = Instant.parse(repository.getNotificationPrefs().getPreferences().getString("last_id", ""));
                        timber.log.Timber.d("Last notif anchor: " + anchor, new Object[0]);
                    } catch (Exception e) {
                        timber.log.Timber.d("No anchor defined", new Object[0]);
                        anchor = null;
                    }
                    // Keep only notifications newer than the stored anchor (all of them when there is none)
                    ArrayList filteredItems = new ArrayList<>();
                    for (Object item : items) {
                        NotificationModel notification = (NotificationModel) item;
                        boolean isNew = true;
                        if (anchor != null) {
                            // isAfter is strict, so a notification dated exactly at the anchor is
                            // dropped.
                            isNew = notification.date.isAfter(anchor);
                        }
                        if (isNew) {
                            filteredItems.add(item);
                        }
                    }
                    // Only the filtered notifications are passed to insert.
                    List<Long> insertedIds = repository.getDao().insertNotifications(filteredItems);
                    // A row id of -1 means the notification was not inserted
                    int insertedCount = 0;
                    if (!insertedIds.isEmpty()) {
                        for (Long rowId : insertedIds) {
                            // Counts every id other than -1, and a null id counts too; for ids [5,
                            // -1, 7] the count is 2. The < 0 test catches an int overflow of the
                            // counter.
                            if ((rowId == null || rowId.longValue() != -1L) && ++insertedCount < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    timber.log.Timber.d("New notifications: %d", new Object[]{insertedCount});
                    Observable result;
                    // When at least one row was inserted, the received list is emitted as given;
                    // otherwise an empty list is emitted.
                    if (insertedCount > 0) {
                        result = Observable.just(items);
                    } else {
                        result = Observable.just(EmptyList.INSTANCE);
                    }
                    // Returned as an Observable, so this mapping suits a flatMap over the stream.
                    return result;
                }
            default:
                {
                    PageRepository repository = (PageRepository) target;
                    QShopTelcoResponse response = (QShopTelcoResponse) value;
                    // The response id serves as the app version passed to each widget mapping.
                    // flatMap may interleave the mapped results, so the list order can differ from
                    // the widgets' order. toList gathers them into one list once every mapping
                    // completes.
                    String appVersion = response.getId();
                    // Without an app version no pages are loaded and an empty list is returned.
                    return appVersion != null
                            ? Observable.fromIterable(response.getWidgets()).flatMap(new WidgetMapper(repository, appVersion)).toList()
                            : Observable.empty().toList();
                }
        }
    }

    /**
     * Handles each event by its type; IOException is declared because type 4 reads an HTTP error
     * body.
     */
    @Override
    public void accept(Object value) throws IOException {
        switch (type) {
            case 0:
                {
                    JuiceSubscriptionsViewModel viewModel = (JuiceSubscriptionsViewModel) target;
                    List list = (List) value;
                    // The emitted list is not read; receiving it only pushes a refresh request
                    // onto the actions subject.
                    viewModel.actions.onNext("!refresh_juice_subscriptions");
                    return;
                }
            case 1:
                {
                    ListViewModel viewModel = (ListViewModel) target;
                    List list = (List) value;
                    // Replaces the whole item list held by the list view model.
                    viewModel.items.setValue(list);
                    return;
                }
            case 2:
                {
                    HelpViewModel viewModel = (HelpViewModel) target;
                    Disposable disposable = (Disposable) value;
                    // The value is the subscription, so this runs when the stream is subscribed.
                    // postValue lets it run off the main thread.
                    viewModel.progressVisibility.postValue(View.VISIBLE);
                    return;
                }
            case 3:
                {
                    InsuranceProductFragment fragment = (InsuranceProductFragment) target;
                    Disposable disposable = (Disposable) value;
                    View progressView = fragment.getProgress();
                    // The progress view may be absent, so it is shown only when present.
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 4:
                {
                    BillHistoryViewModel viewModel = (BillHistoryViewModel) target;
                    Throwable error = (Throwable) value;
                    // Only HTTP errors carry a body to parse; any other error goes straight to the
                    // empty-error flag.
                    if (error instanceof HttpException) {
                        Response response = ((HttpException) error).response();
                        ResponseBody body;
                        String errorJson;
                        // A missing response or error body leaves the JSON null.
                        if (response != null && (body = response.errorBody()) != null) {
                            errorJson = body.string();
                        } else {
                            errorJson = null;
                        }
                        CvsResponse errorResponse;
                        try {
                            // Malformed JSON is caught and treated as no detail, so the posted
                            // detail is then null.
                            errorResponse = GsonInstrumentation.fromJson(new Gson(), errorJson, CvsResponse.class);
                        } catch (JsonParseException e) {
                            errorResponse = null;
                        }
                        viewModel.getDetailLiveData().postValue(errorResponse != null ? errorResponse.getError() : null);
                    }
                    // Posted for every error, HTTP or not, after any detail has been posted.
                    viewModel.getShowEmptyError().postValue(Boolean.TRUE);
                    return;
                }
            case 5:
                {
                    Consumer callback = (Consumer) target;
                    BonusFragmentKt.NewReferralPayload payload = (BonusFragmentKt.NewReferralPayload) value;
                    // Passes the referral payload unchanged to the stored
                    // java.util.function.Consumer.
                    callback.accept(payload);
                    return;
                }
            case 6:
                {
                    BaseViewModel viewModel = (BonusViewModel) target;
                    Throwable error = (Throwable) value;
                    // Pushes the error to the view model's error subject, then logs it.
                    viewModel.errorSubject.onNext(error);
                    timber.log.Timber.e(error);
                    return;
                }
            case 7:
                {
                    BaseViewModel viewModel = (SubscriptionViewModel) target;
                    PlanUpgradeDetails details = (PlanUpgradeDetails) value;
                    // Wraps the plan upgrade details in a loaded state for the subscription view
                    // model.
                    viewModel.showData(new SubscriptionViewModel.State.Loaded(details));
                    return;
                }
            case 8:
                {
                    UiStateViewModel viewModel = (PriveRiaViewModel) target;
                    Throwable error = (Throwable) value;
                    // Replaces the UI state with an error state that holds the throwable.
                    viewModel.state.setValue(new UiStateViewModel.UiState.ErrorState(error));
                    return;
                }
            case 9:
                {
                    SectionsFragment fragment = (SectionsFragment) target;
                    ArticlePageDataHolder article = (ArticlePageDataHolder) value;
                    // The article opens only when it is present and the fragment's activity is
                    // still attached and alive.
                    if (article != null && fragment.getActivity() != null && fragment.isActivityAlive()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("article_id", article.getArticleId());
                        bundle.putParcelable("article_detail_key", article.getZdArticle());
                        Fragment articleFragment = new ArticleHtmlFragment();
                        articleFragment.setArguments(bundle);
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // The fragment is added rather than replaced and goes on the back
                                // stack, so pressing back removes it again.
                                transaction.add(com.alsabex.selfcare.id.R.id.help_root_container, articleFragment,
                                        "ArticleHtmlFragment");
                                transaction.addToBackStack("ArticleHtmlFragment");
                                // commitAllowingStateLoss does not throw if the activity state was
                                // already saved, but the transaction can then be lost when that
                                // state is restored.
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    LoadingViewModel viewModel = (LoadingViewModel) target;
                    Throwable error = (Throwable) value;
                    // On the main thread setValue hides the progress at once, while postValue
                    // queues the error for a later main-thread pass.
                    viewModel.progressVisibility.setValue(View.GONE);
                    viewModel.error.postValue(error);
                    return;
                }
            case 11:
                {
                    LoginViewModel viewModel = (LoginViewModel) target;
                    Timed timed = (Timed) value;
                    // The OTP for the current login action was sent: its auth token is kept at
                    // that action's index (a resend replaces it) for the OTP entered later.
                    Token.Auth auth = (Token.Auth) timed.value();
                    java.util.List<Token.Auth> tokens = viewModel.authTokens;
                    if (viewModel.currentActionIndex < tokens.size()) tokens.set(viewModel.currentActionIndex, auth);
                    else tokens.add(auth);
                    // Marks the view model idle only after the token has been stored.
                    viewModel.postIdle();
                    return;
                }
            case 12:
                {
                    EmailVerificationViewModel viewModel = (EmailVerificationViewModel) target;
                    Throwable error = (Throwable) value;
                    viewModel.isProgressVisible.setValue(Boolean.FALSE);
                    // Every error gives the same retry message; the throwable's content is not
                    // shown.
                    viewModel.uiState.setValue(new EmailVerificationViewModel.UiState.Message2("try again"));
                    return;
                }
            case 13:
                {
                    BaseViewModel viewModel = (RalneNorOrderViewModel) target;
                    Throwable error = (Throwable) value;
                    // Leaves error handling to the view model's own onError.
                    viewModel.onError(error);
                    return;
                }
            case 14:
                {
                    QInsuranceViewModel viewModel = (QInsuranceViewModel) target;
                    Throwable error = (Throwable) value;
                    // Emits true on the stop subject before logging the error.
                    viewModel.getStopSubject().onNext(Boolean.TRUE);
                    timber.log.Timber.e(error);
                    return;
                }
            case 15:
                {
                    UiStateViewModel viewModel = (ResultViewModel) target;
                    ResultViewModel.Data data = (ResultViewModel.Data) value;
                    // Wraps the result data in a success state.
                    viewModel.state.setValue(new UiStateViewModel.UiState.SuccessState<>(data));
                    return;
                }
            case 16:
                // Hands the finished order to the view model's static result handler.
                SphereCardOrderViewModelV2.onOrderResult((SphereCardOrderViewModelV2) target, (SphereOrder) value);
                return;
            case 17:
                {
                    UiStateViewModel viewModel = (RemoteDataViewModel) target;
                    Throwable error = (Throwable) value;
                    // Makes the same error-state update as type 8, here for the remote data view
                    // model.
                    viewModel.state.setValue(new UiStateViewModel.UiState.ErrorState(error));
                    return;
                }
            default:
                {
                    VouchersViewModel viewModel = (VouchersViewModel) target;
                    Disposable disposable = (Disposable) value;
                    // As in types 2 and 3, the value is the subscription, so progress is shown
                    // when the stream is subscribed.
                    viewModel.getProgressVisibility().postValue(View.VISIBLE);
                    return;
                }
        }
    }
}
