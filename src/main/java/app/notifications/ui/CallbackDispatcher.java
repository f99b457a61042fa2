/*
 * Routes values from RxJava callbacks into many screens and view models through one Consumer,
 * where the integer kind picks the branch in accept. Each instance pairs a kind with a target
 * object, and accept casts both the target and the incoming value to the types that branch
 * expects. Most branches follow a few patterns: they push an error or success state into a view
 * model, forward a throwable to onError, emit on a subject, navigate between fragments, or build
 * analytics data or picker UI. Kind 1 also builds the FAQ category tree, stores it in
 * FaqRepository and then hands it to a callback. Any kind outside 0 to 22, negatives included,
 * falls to the voucher error branch.
 */
package app.notifications.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.help.ChatHelpViewModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel;
import com.alsabex.selfcare.repo.network.BaseResponse;
import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel;
import com.alsabex.selfcare.v2.priveria.view.PriveRiaAddSimsFragment;
import com.alsabex.selfcare.v2.faq.view.CategoriesFragment;
import com.alsabex.selfcare.v2.faq.view.ContactUsFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.model.RalreTorResults;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment;
import com.alsabex.selfcare.v2.speedtest.view.SpeedTestFragment;
import com.alsabex.selfcare.v2.usagelogs.view.UsageLogsFragment;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.booking.PromoCodeInfo;

import app.adapters.PlanUpgradePresenter;
import app.adapters.PlanUpgradeScreen;
import app.instrumentation.ClickStreamTracker;
import app.http.request.NetworkUtils;
import app.login.LoginViewModel;
import app.loyalty.badges.LoyaltyViewModel;
import app.model2.ProductFeatures;
import app.multisim.MultiSimViewModel;
import app.solsatro.SpeedTestInstrumentationData;
import app.parser.SettingsResponse;
import app.profile.ProfileViewModel;
import settings3.MarketingSettingsViewModel;
import app.usagelogs2.DatePickerListener;
import app.util.AppUtils;
import app.viewmodel.UiStateViewModel;
import app.viewmodel3.CardViewModel;
import app.content.mapping.ZendeskUploadViewModel;
import bills.FaqRepository;
import ef.bills.BillSummaryViewModel;
import kotlin.jvm.functions.Function1;
import collections.CollectionUtils;
import content.HelpArticle;
import io.reactivex.disposables.Disposable;
import priveria.FamilyDetailsViewModel;
import help.faq.Category;
import help.faq.Section;
import kotlin.Pair;
import kotlin.Triple;
import map.FragmentNavigator;
import planupgrade.PlanUpgradeDetails;
import service.errors.ServiceErrorMapper;
import sphere.SphereOrderViewModel;
import sphere.SphereDelAcctViewModel;
import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements Consumer<Object> {
    /**
     * Selects the switch branch in accept and is fixed at construction, so one instance always
     * handles values the same way.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match the kind it was built with; a
     * mismatch throws ClassCastException on the first accept.
     */
    public final Object target;

    public CallbackDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // The value's runtime type depends on the kind too: a throwable for the error branches, a
        // Boolean for the navigation flags, and so on.
        switch(kind) {
            case 0: {
                // LiveData.setValue must run on the main thread, so this branch expects the error
                // to arrive there; getUiState is cast to MutableLiveData to get write access.
                final NotificationViewModel self = (NotificationViewModel)target;
                final Throwable error = (Throwable)value;
                ((MutableLiveData<NotificationViewModel.UiState>) self.getUiState())
                        .setValue(new NotificationViewModel.UiState.Error(error));
                break;
            }
            case 1: {
                final Function1 onSuccessCallback = (Function1)target;
                // The triple carries categories, sections and articles in that order, and all
                // three are read as lists or iterables of the FAQ model types.
                final Triple triple = (Triple)value;
                Iterable categories = (List)triple.component1();
                Object sectionsValue = triple.component2();
                Iterable articles = (List)triple.component3();
                Iterable sections = (Iterable)sectionsValue;

                // attach to every section the articles that belong to it
                for (Section section : (Iterable<Section>) sections) {
                    // Each section gets its own list, even a section with no matching articles;
                    // that section keeps an empty list and is dropped in the next pass.
                    ArrayList articleList = new ArrayList<>();
                    for (Object article : articles) {
                        if (((HelpArticle)article).getSectionId() == section.getId()) {
                            articleList.add(article);
                        }
                    }
                    section.setArticles(CollectionUtils.immutableCopy(articleList));
                }

                // For example, with sections 1 and 2 and articles whose section ids are 1 and 1,
                // only section 1 survives here, holding both articles.
                ArrayList sectionsWithArticles = new ArrayList<>();
                for (Object section : sections) {
                    List<HelpArticle> sectionArticles = ((Section)section).getArticles();
                    if (sectionArticles != null && sectionArticles.size() > 0) {
                        sectionsWithArticles.add(section);
                    }
                }

                // attach to every category its non-empty sections
                for (Category category : (Iterable<Category>) categories) {
                    // Only sections that kept at least one article are offered, so a category
                    // whose sections were all empty ends up with an empty list.
                    ArrayList categorySections = new ArrayList<>();
                    for (Object sectionWithArticles : sectionsWithArticles) {
                        if (((Section)sectionWithArticles).getCategoryId() == category.getId()) {
                            categorySections.add(sectionWithArticles);
                        }
                    }
                    category.setSections(CollectionUtils.immutableCopy(categorySections));
                }

                // Categories left with no sections are dropped, so the result holds only
                // categories that reach at least one article through a section.
                ArrayList categoriesWithSections = new ArrayList<>();
                for (Object category : categories) {
                    List<Section> categorySections = ((Category)category).getSections();
                    if (categorySections != null && categorySections.size() > 0) {
                        categoriesWithSections.add(category);
                    }
                }

                // The repository receives the result of CollectionUtils.immutableCopy, while the
                // callback receives the ArrayList built above.
                FaqRepository.INSTANCE.setCachedEntries(CollectionUtils.immutableCopy(categoriesWithSections));
                onSuccessCallback.invoke(categoriesWithSections);
                break;
            }
            case 2: {
                // The Disposable passed in is not used; the branch only posts 0 to the visibility
                // LiveData, and postValue may be called from any thread.
                final ChatHelpViewModel self = (ChatHelpViewModel) target;
                final Disposable ignoredActionBarMenuItems = (Disposable)value;
                self.getVisibilityLiveData().postValue(0);
                break;
            }
            case 3: {
                final EventBookConfirmationViewModel self = (EventBookConfirmationViewModel)target;
                final PromoCodeInfo it = (PromoCodeInfo)value;
                MutableLiveData<EventBookConfirmationViewModel.ConfirmationState> uiState = self.getUiState();
                // The promo code info is wrapped in a Success confirmation state with setValue, so
                // this must run on the main thread.
                uiState.setValue(new EventBookConfirmationViewModel.ConfirmationState.Success(it));
                break;
            }
            case 4: {
                final BillsViewModel self = (BillsViewModel) target;
                // The Disposable is ignored and the span count is set to 0 with setValue, which
                // requires the main thread.
                final Disposable ignoredActionBarMenuItems = (Disposable)value;
                self.getSpanCount().setValue(0);
                break;
            }
            case 5: {
                final BillSummaryViewModel self = (BillSummaryViewModel)target;
                final SettingsResponse ignoredErrorLoading = (SettingsResponse)value;
                // The settings response is not read; its arrival alone triggers a refresh by
                // emitting true on the refresh subject.
                self.getRefreshSubject().onNext(true);
                break;
            }
            case 6: {
                final PlanUpgradePresenter self = (PlanUpgradePresenter)target;
                final BaseResponse it = (BaseResponse)value;
                // Only a response code of 0 shows plan details; any other code is ignored with no
                // feedback to the screen.
                if (0 == (it).getCode()) {
                    PlanUpgradeScreen screen = self.view;
                    Object result = it.getResult();
                    // A success code with a null result throws NullPointerException here instead
                    // of passing null to the screen.
                    Objects.requireNonNull(result);
                    screen.showPlanDetails((PlanUpgradeDetails)result);
                }
                break;
            }
            case 7: {
                final ProfileViewModel self = (ProfileViewModel)target;
                final String it = (String)value;
                // Only the exact string "1" clears the stored login id and session token, reloads
                // the profile and clears notifications; null or any other value goes to the else
                // branch.
                if ("1".equals(it)) {
                    self.userPrefs.clearLoginId((String)null);
                    self.userPrefs.clearSessionToken((String)null);
                    self.loadProfile();
                    AmApplication.AppAccessors
                            .getInstance()
                            .getAppCache()
                            .getAccountApi()
                            .getSessionProvider()
                            .clearNotifications();
                } else {
                    // Any result other than "1" just switches the loading flag on.
                    self.getLoading().setValue(Boolean.TRUE);
                }
                break;
            }
            case 8: {
                // The loyalty view model is handled through its BaseViewModel type so the
                // throwable reaches the shared onError.
                final BaseViewModel self = (LoyaltyViewModel)target;
                final Throwable it = (Throwable)value;
                self.onError(it);
                break;
            }
            case 9: {
                final CardViewModel self = (CardViewModel)target;
                final Throwable ignoredError = (Throwable) value;
                // The error itself is discarded; any failure closes the card by emitting true on
                // the close subject.
                self.getCloseSubject().onNext(true);
                break;
            }
            case 10: {
                final PriveRiaAddSimsFragment self = (PriveRiaAddSimsFragment)target;
                final Integer count = (Integer) value;
                // The count is stored first because both the summary label and the price below
                // read it back through getChildSimCount.
                self.setChildSimCount(count);
                self.getPlanSummary().setCount(self.getChildSimCount() + " " + self.getSimLabel(
                    self.getChildSimCount()));
                // The price covers existing child SIMs plus newly selected ones, so a count of 2
                // with selectedNewSims of 1 passes 3 to formatPrice.
                self.getPlanSummary().setPrice(self.formatPrice
                        (self.getChildSimCount() + self.selectedNewSims));
                break;
            }
            case 11: {
                // Family details failures become an ErrorState on the shared mutable state of
                // UiStateViewModel.
                final UiStateViewModel self = (FamilyDetailsViewModel)target;
                final Throwable it = (Throwable)value;
                self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                break;
            }
            case 12: {
                final CategoriesFragment self = (CategoriesFragment)target;
                final Boolean it = (Boolean)value;
                // Any non-null Boolean, true or false alike, opens the contact screen; only null
                // is ignored.
                if (it != null) {
                    it.booleanValue();
                    Fragment fragment = new ContactUsFragment();
                    fragment.setArguments((Bundle)null);
                    FragmentActivity activity = self.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager =
                            activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            FragmentTransaction transaction =
                                supportFragmentManager.beginTransaction();
                            // Add, not replace, keeps the categories fragment under the new one,
                            // and the back stack entry lets Back return to it.
                            transaction.add(
                                    R.id.help_root_container,
                                    fragment, "ContactUsFragment");
                            transaction.addToBackStack("ContactUsFragment");
                            transaction.commit();
                        }
                    }
                }
                break;
            }
            case 13: {
                final UiStateViewModel self = (ZendeskUploadViewModel)target;
                final Throwable it = (Throwable)value;
                self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                break;
            }
            case 14: {
                final LoginViewModel self = (LoginViewModel)target;
                final Throwable it = (Throwable)value;
                GeneralServiceException serviceError =
                    ServiceErrorMapper.parseError(it, -1);
                // A mapped service error with code 200104 is shown as a success state carrying
                // Loading instead of as an error.
                if (serviceError != null && serviceError.getCode() == 200104) {
                    LoginViewModel.LoginState.Loading loading =
                        LoginViewModel.LoginState.Loading.INSTANCE;
                    self.mutableState.setValue
                            (new UiStateViewModel.UiState.SuccessState<>(loading));
                } else {
                    // The mapped service error is preferred when parsing succeeded; otherwise the
                    // raw throwable is shown.
                    Throwable error = serviceError != null ? serviceError : it;
                    self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(error));
                }
                // Runs after either branch, so login preferences are invalidated on every login
                // failure.
                self.loginPrefs.invalidate();
                break;
            }
            case 15: {
                final UiStateViewModel self = (MultiSimViewModel)target;
                final Throwable it = (Throwable)value;
                self.mutableState.setValue(new UiStateViewModel.UiState.ErrorState(it));
                break;
            }
            case 16: {
                final RalreTorFragment self = (RalreTorFragment)target;
                final Boolean rerun = (Boolean)value;
                // The Boolean is unboxed directly, and the page closes before the navigator is
                // asked for page 2023.
                if (rerun) {
                    ComponentActivity activity = self.getActivity();
                    if (activity != null) {
                        // Pops the current screen first, so the new page is created after the
                        // report screen has been left.
                        activity.onBackPressed();
                    }
                    FragmentNavigator navigator = self.getCallbackListener();
                    if (navigator != null) {
                        navigator.createPageFragment(2023, false);
                    }
                }
                break;
            }
            case 17: {
                final MarketingSettingsFragment self = (MarketingSettingsFragment)target;
                final Boolean back = (Boolean)value;
                // Only true triggers Back; false leaves the settings screen open.
                if (back) {
                    ComponentActivity activity = self.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 18: {
                final MarketingSettingsViewModel self = (MarketingSettingsViewModel)target;
                final Throwable it = (Throwable)value;
                // Marketing settings errors are passed on to the view model's onError.
                self.onError(it);
                break;
            }
            case 19: {
                final SpeedTestFragment self = (SpeedTestFragment)target;
                final SpeedTestInstrumentationData result = (SpeedTestInstrumentationData) value;
                ClickStreamTracker clickStreamTracker =
                    ClickStreamTracker.INSTANCE;
                ViewIdentifierType identifier = ViewIdentifierType.uuid;
                UserAction userAction = UserAction.speedTest;
                String phoneNumber = self.injected.getValue().getPhoneNumber();
                String networkType = NetworkUtils.getNetworkType(self.getContext());
                // Every map value is a String, and the phone number is added only when present.
                HashMap map = new HashMap();
                if (phoneNumber != null) {
                    map.put("number", phoneNumber);
                }
                map.put("networkType", networkType);
                // String.valueOf turns a download value of 12.5 into "12.5".
                map.put("download", String.valueOf(result.getDownload()));
                RalreTorResults.SpeedTestLocation latitudeLocation = result.getLocation();
                if (latitudeLocation != null) {
                    Number latitude = latitudeLocation.getLatitude();
                    if (latitude != null) {
                        // Latitude is sent through doubleValue, so a coordinate of 1 is sent as
                        // "1.0"; a missing location or coordinate leaves the key out.
                        map.put("latitude", String.valueOf(latitude.doubleValue()));
                    }
                }
                RalreTorResults.SpeedTestLocation longitudeLocation = result.getLocation();
                if (longitudeLocation != null) {
                    Number longitude = longitudeLocation.getLongitude();
                    if (longitude != null) {
                        map.put("longitude", String.valueOf(longitude.doubleValue()));
                    }
                }
                // Sends the speed test event to the click stream tracker under the speed test
                // results string resource, with the map built above.
                clickStreamTracker.trackResource
                        (R.string.speed_test_results, identifier,
                                userAction, null, null, map, null);
                break;
            }
            case 20: {
                final BaseViewModel self = (SphereDelAcctViewModel)target;
                final Throwable it = (Throwable)value;
                // Account deletion errors are passed on to the shared BaseViewModel onError.
                self.onError(it);
                break;
            }
            case 21: {
                final BaseViewModel self = (SphereOrderViewModel)target;
                final ProductFeatures it = (ProductFeatures)value;
                // The product features are wrapped in a ShowCard event for the order screen.
                self.showData(new SphereOrderViewModel.UiEvent.ShowCard(it));
                break;
            }
            case 22: {
                final UsageLogsFragment self = (UsageLogsFragment)target;
                final Boolean show = (Boolean) value;
                if (show) {
                    // date range picker limited to past dates
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    // Dates after the current time are excluded, and PastDateValidator adds its
                    // own check on which days can be picked.
                    constraintsBuilder.setEnd(System.currentTimeMillis());
                    constraintsBuilder.setValidator(new UsageLogsFragment.PastDateValidator());
                    MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
                    pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
                    pickerBuilder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);
                    MaterialDatePicker picker = pickerBuilder.build();
                    // The listener gets the fragment so that a confirmed range can be handed back
                    // to it.
                    picker.addOnPositiveButtonClickListener(new DatePickerListener(self));
                    AppUtils.showDialogIfAdded
                            (self, picker, "DatePicker", null, 4);
                }
                break;
            }
            default: {
                // Any kind not matched above lands here, so the target must be a
                // VoucherDetailFragment.
                final VoucherDetailFragment self = (VoucherDetailFragment)target;
                final Pair voucherInfo = (Pair)value;
                // A null pair shows nothing; otherwise its first and second strings are passed to
                // showError.
                if (voucherInfo != null) {
                    self.showError((String)voucherInfo.getFirst(), (String)voucherInfo.getSecond());
                }
            }
        }
    }
}
