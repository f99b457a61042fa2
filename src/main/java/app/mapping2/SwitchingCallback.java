/*
 * Bundles many small RxJava callbacks into one class. Each instance stores a target object and a
 * caseId, and both accept (as a Consumer) and apply (as a Function) cast the target and the
 * argument to the types their case expects. accept has eighteen numbered cases plus a default that
 * push results or errors into view-model LiveData, subjects, fragment views or action handlers.
 * apply has three bodies that return a constant nickname, a paging Flowable or a topup status
 * stream. The same caseId selects unrelated bodies in the two methods, so its meaning depends on
 * which method is called.
 */
package app.mapping2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.analytics2.IActionTypeController;
import app.adapters.PlanUpgradePresenter;
import app.presenter.PresenterContract;
import app.measurement.AppUtils;
import app.instrumentation.ClickStreamTracker;
import app.viewmodel.UiStateViewModel;
import app.viewmodel2.SphereOrderViewModel;
import app.dashboard4.RoamingDashboardViewModel;
import app.callbacks7.DashboardViewModel;
import app.ui.observers.MoviesViewModel;
import cinema.ModelMovieCinemas;
import app.events.CuratedEventsItem;
import app.events.DiscoverEventItem;
import events.adapter.EventAdapter;
import app.glide.ImageRequestManager;
import app.core.Preconditions;
import app.faq.FaqRepository;
import app.widget2.WidgetList;
import service.errors.ServiceErrorMapper;
import contextholder.ContextHolder;
import settings3.MarketingSettingsViewModel;
import profile2.BaseProfileResponse;
import profile2.ProfileResponse;
import promotions.RewardsItem;
import promotions.CalvafenPromotion;
import quilt2.QuiltDataSource;
import help.faq.GetArticlesResponse;
import subscription.BillSubscriptionResponse;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import cardpin.ActivateCardViewModel;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.subjects.PublishSubject;
import app.functions.ActionCallback;
import kotlin.Pair;
import com.bumptech.glide.Glide;
import timber.log.Timber;
import com.bumptech.glide.request.RequestOptions;

import com.alsabex.api.model.common.Action;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.noncircles.ui.fragment.NCLCuratedEventsFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.v2.changeplan.view.PlanListFragment;
import com.alsabex.selfcare.v2.nps.view.fragment.NpsStartDialog;
import com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel;
import com.alsabex.selfcare.v2.quiltV2.view.QuiltV2Fragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.ralnenor.view.name.RalneNorLabelViewModel;
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel;
import com.alsabex.selfcare.v2.sphere.service.model.Topup;
import com.alsabex.selfcare.v2.sphere.view.base.exception.RetryException;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel;

import java.util.ArrayList;
import java.util.List;

// caseId selects which callback body runs for the captured target.
public final class SwitchingCallback implements Consumer, Function {
    /**
     * This value chooses the branch in both accept and apply. Any value without a case of its own
     * falls to that method's default.
     */
    public final int caseId;
    /**
     * This is the object the chosen body acts on, mostly a view model or fragment. In apply case 0
     * it is the nickname string that is returned unchanged.
     */
    public final Object target;


    /**
     * Every branch returns nothing. Each one either updates state on the target or forwards the
     * argument to it.
     */
    @Override 
    public void accept(java.lang.Object obj) {
        // This is set only in case 17, once a masked card number has been stored. It stays null
        // when no card number arrived.
        Unit unit = null;

        switch (caseId) {
            case 0:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                Throwable it = (Throwable) obj;
                Preconditions.checkNotNullParameter(dashboardViewModel, "this$0");
                PublishSubject<DashboardViewModel.DashboardApiError> publishSubject = dashboardViewModel.apiErrorEvents;
                Preconditions.checkNotNullMessage(it, "it");
                // The raw throwable is converted into a service exception using the application
                // context before it is published as a DashboardApiError.
                publishSubject.onNext(new DashboardViewModel.DashboardApiError(ServiceErrorMapper.toServiceException(it, ContextHolder.getContext())));
                return;
            case 1:
                MoviesViewModel moviesViewModel = (MoviesViewModel) this.target;
                ModelMovieCinemas modelMovieCinemas = (ModelMovieCinemas) obj;
                Preconditions.checkNotNullParameter(moviesViewModel, "this$0");
                // LiveData.setValue must be called on the main thread, unlike the postValue used
                // in case 16.
                moviesViewModel.filtersLiveData.setValue(modelMovieCinemas);
                return;
            case 2:
                ChatHelpViewModel chatHelpViewModel = (ChatHelpViewModel) this.target;
                List list = (List) obj;
                Preconditions.checkNotNullParameter(chatHelpViewModel, "this$0");
                chatHelpViewModel.faqItemsLiveData.setValue(list);
                return;
            case 3:
                ActionCallback actionCallback = (ActionCallback) this.target;
                CalvafenPromotion calvafenPromotion = (CalvafenPromotion) obj;
                Preconditions.checkNotNullParameter(actionCallback, "$callback");
                // A negative code reports a (null, null) pair. A code of 0 or more with no usable
                // rewards returns without invoking the callback at all.
                if (calvafenPromotion.getCode() > -1) {
                    promotions.Result result = calvafenPromotion.getResult();
                    if (result != null && result.getRewards() != null && !result.getRewards().isEmpty()) {
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj2 : result.getRewards()) {
                            RewardsItem rewardsItem = (RewardsItem) obj2;
                            // A reward is kept only when it is non-null and has both an id and a
                            // title. For example, from [A with id and title, null, B without
                            // title] only A survives.
                            if ((rewardsItem != null ? rewardsItem.getId() : null) != null) {
                                if (rewardsItem.getTitle() != null) {
                                    arrayList2.add(obj2);
                                }
                            }
                        }
                        List list2 = CollectionsKt.filterNotNull(arrayList2);
                        // At most three rewards are passed on.
                        if (list2.size() > 3) {
                            // take keeps the leading three in their original order, so five
                            // eligible rewards reach the callback as the first three.
                            list2 = CollectionsKt.take(list2, 3);
                        }
                        // The pair holds the trimmed rewards first and the result's header second.
                        actionCallback.invoke(new Pair(list2, result.getHeader()));
                        return;
                    }
                    return;
                }
                actionCallback.invoke(new Pair(null, null));
                return;
            case 4:
                NCLCuratedEventsFragment nCLCuratedEventsFragment = (NCLCuratedEventsFragment) this.target;
                CuratedEventsItem curatedEventsItem = (CuratedEventsItem) obj;
                int i = NCLCuratedEventsFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(nCLCuratedEventsFragment, "this$0");
                Preconditions.checkNotNullMessage(curatedEventsItem, "it");
                // Without a host context this case ends in a throw, and no view is updated.
                Context context = nCLCuratedEventsFragment.hostContext;
                if (context != null) {
                    ((ImageRequestManager) Glide.with(context)).loadString(curatedEventsItem.getIconImage()).apply(new RequestOptions()).into(nCLCuratedEventsFragment.get_curatedEventHeaderImageView());
                    // The header texts are copied straight from the curated item, with no fallback
                    // for missing values.
                    nCLCuratedEventsFragment.get_curatorTitle().setText(curatedEventsItem.getTitle());
                    nCLCuratedEventsFragment.get_curatorName().setText(curatedEventsItem.getCreatorName());
                    nCLCuratedEventsFragment.get_curatorDescription().setText(curatedEventsItem.getDescription());
                    EventAdapter eventAdapter = nCLCuratedEventsFragment.eventsCuratedAdapter;
                    if (eventAdapter != null) {
                        List<DiscoverEventItem> list3 = curatedEventsItem.getCuratedEventsList();
                        Preconditions.checkNotNullParameter(list3, "data");
                        // The adapter's items are replaced wholesale rather than merged, and a
                        // full notifyDataSetChanged redraws every row.
                        eventAdapter.items.clear();
                        eventAdapter.items.addAll(list3);
                        eventAdapter.notifyDataSetChanged();
                        return;
                    }
                    // This line is reached when the adapter was never assigned, after the image
                    // and the three text views above have already been filled.
                    Preconditions.throwUninitializedProperty("eventsCuratedAdapter");
                    throw null;
                }
                Preconditions.throwUninitializedProperty("mContext");
                throw null;
            case 5:
                CirclesInfiniteViewModel circlesInfiniteViewModel = (CirclesInfiniteViewModel) this.target;
                BillSubscriptionResponse billSubscriptionResponse = (BillSubscriptionResponse) obj;
                Preconditions.checkNotNullParameter(circlesInfiniteViewModel, "this$0");
                circlesInfiniteViewModel.resultState.setValue(billSubscriptionResponse);
                return;
            case 6:
                BillsViewModel billsViewModel = (BillsViewModel) this.target;
                Throwable throwable = (Throwable) obj;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                // The error is both logged and forwarded. The result event receives a pair of TRUE
                // and the throwable.
                Timber.e("Error on update AutoDebit " + throwable.getLocalizedMessage(), new Object[0]);
                billsViewModel.getResultEvent().setValue(new Pair(Boolean.TRUE, throwable));
                billsViewModel.getSpanCount().setValue(8);
                return;
            case 7:
                PlanUpgradePresenter planUpgradePresenter = (PlanUpgradePresenter) this.target;
                Throwable it2 = (Throwable) obj;
                Preconditions.checkNotNullParameter(planUpgradePresenter, "this$0");
                // The presenter's view receives the error directly as its ErrorHandler.
                PresenterContract.ErrorHandler errorHandler = planUpgradePresenter.view;
                Preconditions.checkNotNullMessage(it2, "it");
                errorHandler.onError(it2);
                return;
            case 8:
                PlanListFragment planListFragment = (PlanListFragment) this.target;
                Action action = (Action) obj;
                int i2 = PlanListFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(planListFragment, "this$0");
                Context context2 = planListFragment.getContext();
                // The action is delivered only when the fragment's context implements
                // IActionTypeController. When the fragment is detached its context is null, and
                // the action is dropped.
                IActionTypeController actionHandler2 = context2 instanceof IActionTypeController ? (IActionTypeController) context2 : null;
                if (actionHandler2 != null) {
                    actionHandler2.onAction(action, null);
                    return;
                }
                return;
            case 9:
                SphereOrderViewModel sphereOrderViewModel = (SphereOrderViewModel) this.target;
                ProfileResponse profileResponse = (ProfileResponse) obj;
                Preconditions.checkNotNullParameter(sphereOrderViewModel, "this$0");
                // Without payment details nothing is saved and cardInfoLive is not updated.
                ProfileResponse.PaymentDetails paymentDetails = profileResponse.getPaymentDetails();
                if (paymentDetails != null) {
                    ProfileResponse.PaymentData paymentData = paymentDetails.getPaymentData();
                    String iconUrl = paymentData == null ? null : paymentData.getIcon_url();
                    if (iconUrl != null) {
                        // The icon URL is kept in creditCardPrefs through setPhoneNumber, the same
                        // slot that getPhoneNumber reads below.
                        sphereOrderViewModel.creditCardPrefs.setPhoneNumber(iconUrl);
                    }
                    ProfileResponse.PaymentData paymentData2 = paymentDetails.getPaymentData();
                    String lastFourDigits = paymentData2 == null ? null : paymentData2.getCardNumber();
                    if (lastFourDigits != null) {
                        // The given digits are appended to a fixed mask. For example, "1234"
                        // becomes "xxxx xxxx xxxx 1234".
                        String maskedCardNumber = "xxxx xxxx xxxx " + lastFourDigits;
                        if (maskedCardNumber != null) {
                            sphereOrderViewModel.creditCardPrefs.setUserType(maskedCardNumber);
                        }
                    }
                    MutableLiveData<SphereOrderViewModel.CardInfo> cardInfoLiveData = (MutableLiveData) sphereOrderViewModel.cardInfoLive;
                    // CardInfo is built from the stored prefs rather than the response, so values
                    // saved from an earlier response survive when this one lacks them. A missing
                    // icon becomes "", while the card number may stay null.
                    String savedIconUrl = sphereOrderViewModel.creditCardPrefs.getPhoneNumber();
                    String str = savedIconUrl == null ? "" : savedIconUrl;
                    String savedCardNumber = sphereOrderViewModel.creditCardPrefs.getUserType();
                    cardInfoLiveData.setValue(new SphereOrderViewModel.CardInfo(str, savedCardNumber));
                    return;
                }
                return;
            case 10:
                RoamingDashboardViewModel roamingDashboardViewModel = (RoamingDashboardViewModel) this.target;
                QuiltDataSource.QuiltResult quiltResult = (QuiltDataSource.QuiltResult) obj;
                Preconditions.checkNotNullParameter(roamingDashboardViewModel, "this$0");
                // Any result other than Success becomes an ErrorState whose message is that
                // result's toString.
                if (quiltResult instanceof QuiltDataSource.QuiltResult.Success) {
                    RoamingDashboardViewModel.QuiltResult.Success success = new RoamingDashboardViewModel.QuiltResult.Success(((QuiltDataSource.QuiltResult.Success) quiltResult).response);
                    roamingDashboardViewModel.mutableState.setValue(new UiStateViewModel.UiState.SuccessState(success));
                    return;
                }
                roamingDashboardViewModel.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(new Throwable(quiltResult.toString())));
                return;
            case 11:
                NpsViewModel npsViewModel = (NpsViewModel) this.target;
                Throwable throwable2 = (Throwable) obj;
                Preconditions.checkNotNullParameter(npsViewModel, "this$0");
                // String.valueOf lets the log line print "null" instead of failing if the
                // throwable is null.
                Timber.e(String.valueOf(throwable2), new Object[0]);
                npsViewModel.startSurveyStateSubject.onNext(NpsStartDialog.StartSurveyState.FAILED);
                return;
            case 12:
                QuiltV2Fragment quiltV2Fragment = (QuiltV2Fragment) this.target;
                Action action2 = (Action) obj;
                int i4 = QuiltV2Fragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(quiltV2Fragment, "this$0");
                // When no listener is set, the action is dropped without notice.
                IActionTypeController actionHandler22 = quiltV2Fragment.listener;
                if (actionHandler22 != null) {
                    actionHandler22.onAction(action2, null);
                    return;
                }
                return;
            case 13:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.target;
                Integer num = (Integer) obj;
                int i5 = RalreTorFragment.defaultCode;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                Preconditions.checkNotNullMessage(num, "id");
                // A click is tracked on the resource id given, with a one-element list holding the
                // network diagnosis page string resource id.
                ClickStreamTracker.INSTANCE.trackResource(num.intValue(), ViewIdentifierType.uuid, UserAction.click, null, AppUtils.singletonList2(com.alsabex.selfcare.id.R.string.network_diagnosis_page_id), null, null);
                return;
            case 14:
                RalneNorLabelViewModel ralneNorLabelViewModel =(RalneNorLabelViewModel) this.target;
                WidgetList widgetList = (WidgetList) obj;
                Preconditions.checkNotNullParameter(ralneNorLabelViewModel, "this$0");
                Preconditions.checkNotNullMessage(widgetList, "quiltResponse");
                // The widget list is wrapped in Event2.Success and handed to showData.
                ralneNorLabelViewModel.showData(new RalneNorLabelViewModel.Event2.Success(widgetList));
                return;
            case 15:
                MarketingSettingsViewModel marketingSettingsViewModel = (MarketingSettingsViewModel) this.target;
                Throwable it3 = (Throwable) obj;
                Preconditions.checkNotNullParameter(marketingSettingsViewModel, "this$0");
                Preconditions.checkNotNullMessage(it3, "it");
                marketingSettingsViewModel.onError(it3);
                return;
            case 16:
                EntertainerViewModel entertainerViewModel = (EntertainerViewModel) this.target;
                Disposable disposable = (Disposable) obj;
                Preconditions.checkNotNullParameter(entertainerViewModel, "this$0");
                // The Disposable is ignored. postValue allows VISIBLE to be set from any thread.
                entertainerViewModel.loadingVisibility.postValue(View.VISIBLE);
                return;
            case 17:
                SphereTopupViewModel sphereTopupViewModel = (SphereTopupViewModel) this.target;
                ProfileResponse profileResponse2 = (ProfileResponse) obj;
                Preconditions.checkNotNullParameter(sphereTopupViewModel, "this$0");
                ProfileResponse.PaymentDetails paymentDetails2 = profileResponse2.getPaymentDetails();
                if (paymentDetails2 != null) {
                    ProfileResponse.PaymentData paymentData3 = paymentDetails2.getPaymentData();
                    String iconUrl2 = paymentData3 == null ? null : paymentData3.getIcon_url();
                    if (iconUrl2 != null) {
                        // Unlike case 9, each saved value is also pushed to LiveData immediately:
                        // the icon URL to savedCardHolder here, and the masked number to
                        // savedCardNumber below.
                        sphereTopupViewModel.credentialPreferences.setPhoneNumber(iconUrl2);
                        sphereTopupViewModel.savedCardHolder.setValue(iconUrl2);
                    }
                    ProfileResponse.PaymentData paymentData4 = paymentDetails2.getPaymentData();
                    String lastFourDigits2 = paymentData4 == null ? null : paymentData4.getCardNumber();
                    if (lastFourDigits2 != null) {
                        String maskedCardNumber2 = "xxxx xxxx xxxx " + lastFourDigits2;
                        if (maskedCardNumber2 != null) {
                            sphereTopupViewModel.credentialPreferences.setUserType(maskedCardNumber2);
                            sphereTopupViewModel.savedCardNumber.setValue(maskedCardNumber2);
                            unit = Unit.INSTANCE;
                        }
                    }
                    // Submitting is enabled once a card number is known and nothing is loading.
                    if (unit != null) {
                        // For example, when state holds LoadingState canSubmit becomes false, and
                        // for any other state it becomes true.
                        sphereTopupViewModel.canSubmit.setValue(Boolean.valueOf(!Preconditions.areEqual(sphereTopupViewModel.state.getValue(), SphereTopupViewModel.UiState.LoadingState.INSTANCE)));
                        return;
                    }
                    // Without a card number, canSubmit keeps its previous value.
                    return;
                }
                return;
            default:
                ActivateCardViewModel activateCardViewModel = (ActivateCardViewModel) this.target;
                Throwable it4 = (Throwable) obj;
                Preconditions.checkNotNullParameter(activateCardViewModel, "this$0");
                // The stack trace is printed before the view model's own error handling runs.
                it4.printStackTrace();
                activateCardViewModel.onError(it4);
                return;
        }
    }

    /**
     * The cases here do not line up with accept's. Case 0 returns a constant, case 1 pages FAQ
     * articles, and every other value handles topup status.
     */
    @Override 
    public java.lang.Object apply(java.lang.Object obj) {
        SphereTopupViewModel sphereTopupViewModel;

        switch (caseId) {
            case 0:
                String str = (String) this.target;
                BaseProfileResponse baseProfileResponse = (BaseProfileResponse) obj;
                Preconditions.checkNotNullParameter(str, "$nickname");
                Preconditions.checkNotNullParameter(baseProfileResponse, "it");
                // As in ConstantEmailFunction, the profile response is discarded and the captured
                // nickname is emitted in its place.
                return str;
            case 1:
                FaqRepository faqRepository = (FaqRepository) this.target;
                GetArticlesResponse getArticlesResponse = (GetArticlesResponse) obj;
                Preconditions.checkNotNullParameter(faqRepository, "this$0");
                Preconditions.checkNotNullParameter(getArticlesResponse, "it");
                int i = Flowable.bufferSize();
                // Keep fetching following pages until the last one is reached.
                if (getArticlesResponse.getPage() < getArticlesResponse.getPageCount()) {
                    // The current page is emitted first. fetchPage(page + 1, perPage) is
                    // subscribed only after that page completes, which keeps pages in order.
                    return new FlowableJust(getArticlesResponse).concatWith(faqRepository.fetchPage(getArticlesResponse.getPage() + 1L, getArticlesResponse.getPerPage()));
                } else {
                    // On the last page, or when page already exceeds pageCount, the stream ends
                    // with this single page.
                    return new FlowableJust(getArticlesResponse);
                }
            default:
                sphereTopupViewModel = (SphereTopupViewModel) this.target;
                Topup topup = (Topup) obj;
                Preconditions.checkNotNullParameter(sphereTopupViewModel, "this$0");
                Preconditions.checkNotNullParameter(topup, "it");
                Topup.Status status = topup.getStatus();
                // The status is mapped to 1 for COMPLETED, 2 for FAILED, 0 for any other status
                // and -1 when absent. Only 1 and 2 lead to the topup being emitted.
                int statusIndex = status == null ? -1 : (status == Topup.Status.COMPLETED ? 1 : status == Topup.Status.FAILED ? 2 : 0);
                if (statusIndex == 1 || statusIndex == 2) {
                    return new ObservableJust(topup);
                }
                String topupId = topup.getTopupId();
                Preconditions.checkNotNull(topupId);
                // The topup id is stored as the last topup before the error is returned, so it is
                // kept even though this emission fails with RetryException.
                sphereTopupViewModel.spherePreferences.setSphereLastTopupId(topupId);
                return Observable.error(new RetryException());
        }
    }

    /**
     * The arguments are stored unchecked, target first and then caseId. A type mismatch shows up
     * only when accept or apply casts them.
     */
    public SwitchingCallback(Object obj,int i) {
        caseId = i;
        target = obj;
    }
}
