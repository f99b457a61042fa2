/*
 * Routes LiveData updates to one of twelve screen-specific handlers, chosen by classId at
 * construction: cases 0 to 10 plus a default. Each branch casts the stored target and the emitted
 * value to the types it expects. Most branches push the value into views, such as progress
 * visibility, switch state, footer text, form fields, or loading and error state. Others start
 * follow-up work, such as the cinema fetch in case 1 and the paged transaction stream in case 10.
 * The only fields are the final classId and target pair, so one instance serves one screen for its
 * whole life.
 */
package app.discover2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.animation.AppUtils;
import app.animation.ObservableRetryTransformer;
import app.animation.ViewUtils;
import app.binding.SpinnerListBindingBase;
import app.binding.SphereFormBinding;
import app.binding.SwitchRowBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.mapping2.ApiResponseMapper;
import app.mapping2.CustomizeDataMapper;
import app.mapping2.ResultConsumer;
import app.mapping2.SwitchingCallback;
import app.model2.PostalAddress;
import newsfeed.FeedFilters;
import newsfeed.FeedFilterGroup;
import newsfeed.FilterOption;
import app.sphere.TransactionDataSourceFactory;
import app.sphere.transactions.TransactionsViewModel;
import app.ui.BaseViewHolder;
import app.ui.observers.FragmentLiveDataObserver2;
import app.ui.observers.MoviesViewModel;
import app.viewmodel.UiStateViewModel;
import android.app.Dialog;
import cinemas.prefs.CinemaPreference;
import map.FragmentNavigator;
import paging.PagedResponse;
import app.velrivel.PlanRenewalViewModel;
import io.reactivex.rxkotlin.DisposableKt;
import service.errors.ServiceErrorMapper;
import settings2.SettingsRowAdapter;
import kotlin.text.StringsKt;
import util.ImageLoader;

import com.alsabex.api.http.exception.TransportLevelException;
import com.alsabex.api.model.account.BillFileModel;
import com.alsabex.api.retrofit.exception.GeneralServiceException;
import com.alsabex.selfcare.discover.landing.NCLDiscoverLandingPresenter;
import com.alsabex.selfcare.discover.movies.MoviesOnboardingFragment;
import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalFragment;
import com.alsabex.selfcare.unlimiteddata.rollover.view.UnlimitedRollOverDeactiveFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;
import com.alsabex.selfcare.v2.sphere.service.model.Transaction;
import com.alsabex.selfcare.v2.sphere.service.model.User;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.NetworkState;
import com.alsabex.selfcare.v2.sphere.view.dashboard.transaction.SphereTransactionsFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

/**
 * Observer shared by several screens; {@code classId} selects which body runs.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Picks the branch in onChanged; values 0 through 10 have their own case, and every other
     * value runs the default card-order form branch.
     */
    public final int classId;
    /**
     * Held as Object and cast in each branch, so the caller must pair it with the matching
     * classId; a mismatch throws ClassCastException on the first update, not at construction.
     */
    public final Object target;

    public LiveDataObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // Both start null on each call: list stays null unless the cinema list is present (case
        // 1), and found stays null when no date filter qualifies (case 0).
        List<String> list = null;
        Object found = null;
        switch (classId) {
            case 0:
                {
                    NCLDiscoverLandingPresenter presenter = (NCLDiscoverLandingPresenter) target;
                    FeedFilters filterData = (FeedFilters) o;
                    if (filterData != null) {
                        Iterable filterModels = filterData.mFilterModelList;
                        ArrayList dateFilters = new ArrayList<>();
                        // Kotlin's contains with ignoreCase set to true matches any group whose
                        // name holds date in any letter case, so Date, Event date and DATE_RANGE
                        // all pass.
                        for (Object element : filterModels) {
                            String name = ((FeedFilterGroup) element).name;
                            // The true argument is passed to StringsKt.contains along with the
                            // name and "date"; it is not checked here.
                            if (StringsKt.contains(name, "date", true)) {
                                dateFilters.add(element);
                            }
                        }
                        // First date filter that has options.
                        for (Object element : dateFilters) {
                            FeedFilterGroup filterModel = (FeedFilterGroup) element;
                            Collection options;
                            if (filterModel != null && (options = filterModel.mFilterOptionsList) != null
                                    && !options.isEmpty()) {
                                found = element;
                                break;
                            }
                        }
                        // Example: groups Category (3 options), Date (empty list) and Event date
                        // (2 options) give Date and then Event date as candidates. Date is skipped
                        // because its list is empty, so Event date's options reach the view. With
                        // no candidate, the view is left as it was.
                        FeedFilterGroup dateFilter = (FeedFilterGroup) found;
                        if (dateFilter != null) {
                            DiscoverLandingView view = presenter.getView();
                            List<FilterOption> options = dateFilter.mFilterOptionsList;
                            view.setItems(options);
                        }
                        return;
                    }
                    return;
                }
            case 1:
                {
                    MoviesOnboardingFragment fragment = (MoviesOnboardingFragment) target;
                    CinemaPreference response = (CinemaPreference) o;
                    // A null preference does nothing; a non-null one always sets the ids and
                    // starts the cinema fetch, even when the ids list came out null.
                    if (response != null) {
                        CinemaPreference.Movies data = response.getMovies();
                        if (data != null) {
                            CinemaPreference.Movies.Cinemas selection = data.getCinemas();
                            if (selection != null) {
                                list = selection.getListVal();
                            }
                        }
                        // Receives null when movies, cinemas or the list itself is missing.
                        fragment.setCinemaIds(list);
                        MoviesViewModel viewModel = fragment.getViewModel();
                        CompositeDisposable disposables = viewModel.getDisposables();
                        // The cinema API stream is mapped with NETWORK_BODY_MAPPER and wrapped in
                        // an ObservableRetryTransformer built with 3.
                        Observable observable = viewModel.getDiscoverRepository().getFeedApi().getCinemas()
                                .map(ApiResponseMapper.NETWORK_BODY_MAPPER).compose(new ObservableRetryTransformer(3L));
                        // The onNext handler is SwitchingCallback and the onError handler is
                        // ResultConsumer, both bound to the view model. Adding the subscription to
                        // the view model's CompositeDisposable ties its disposal to that
                        // container. A fresh fetch is started on every non-null update.
                        DisposableKt.plusAssign(disposables, observable.subscribe(new SwitchingCallback(viewModel, 1),
                                new ResultConsumer(viewModel, 3)));
                    }
                    return;
                }
            case 2:
                {
                    ChatHelpFragment fragment = (ChatHelpFragment) target;
                    Integer visibility = (Integer) o;
                    SpinnerListBindingBase binding = fragment.binding;
                    ProgressBar bar = binding.progressBar;
                    // The emitted Integer goes straight to setVisibility, so it must be one of the
                    // View visibility constants.
                    bar.setVisibility(visibility);
                    return;
                }
            case 3:
                {
                    ProgressBar progressBar = (ProgressBar) target;
                    Integer visibility = (Integer) o;
                    // Null visibility falls back to View.GONE.
                    progressBar.setVisibility(visibility != null ? visibility.intValue() : View.GONE);
                    return;
                }
            case 4:
                {
                    Fragment fragment = (IntlBillFragment) target;
                    BillFileModel model = (BillFileModel) o;
                    if (model != null) {
                        // The model's Base64 data is handed to AppUtils with the fragment's
                        // activity and the file name bill_file.pdf; a null model skips this step.
                        AppUtils.saveAndOpenBase64Pdf(fragment.getActivity(), null, model.getData(), "bill_file.pdf");
                    }
                    return;
                }
            case 5:
                {
                    MVVMBaseFragmentV2 fragment = (MVVMBaseFragmentV2) target;
                    UiStateViewModel.ViewState state = (UiStateViewModel.ViewState) o;
                    // Done is matched by equality with its singleton and the other states by
                    // instanceof; a null or any other state falls through and leaves the fragment
                    // unchanged.
                    if (Objects.equals(state, UiStateViewModel.ViewState.Done.INSTANCE)) {
                        fragment.setLoading(false);
                        fragment.setError(null);
                    } else if (state instanceof UiStateViewModel.ViewState.Loading) {
                        // Loading hides the keyboard and clears any error before showing the
                        // loader, and passes the state's blocking flag along.
                        ViewUtils.hideKeyboard(fragment.getView());
                        fragment.setError(null);
                        fragment.setLoading(true, ((UiStateViewModel.ViewState.Loading) state).blocking);
                    } else if (state instanceof UiStateViewModel.ViewState.Error) {
                        // Error and Message both stop loading; Message also clears the error
                        // first, so the message is shown with no error set.
                        fragment.setError(((UiStateViewModel.ViewState.Error) state).error);
                        fragment.setLoading(false);
                    } else if (state instanceof UiStateViewModel.ViewState.Message) {
                        fragment.setError(null);
                        fragment.setLoading(false);
                        fragment.showMessage(((UiStateViewModel.ViewState.Message) state).message);
                    }
                    return;
                }
            case 6:
                {
                    PlanRenewalFragment fragment = (PlanRenewalFragment) target;
                    PlanRenewalViewModel.Result result = (PlanRenewalViewModel.Result) o;
                    SwipeRefreshLayout layout = fragment.swipeContainer;
                    // Refreshing stops on every result, including null, before the type check.
                    // Only Navigate does more, and only when the fragment has a navigator.
                    layout.setRefreshing(false);
                    if (result instanceof PlanRenewalViewModel.Result.Navigate) {
                        FragmentNavigator navigator = fragment.getNavigator();
                        if (navigator != null) {
                            PlanRenewalViewModel.Result.Navigate navigate = (PlanRenewalViewModel.Result.Navigate) result;
                            navigator.createFragment(navigate.destination, false, navigate.data);
                        }
                    }
                    return;
                }
            case 7:
                {
                    UnlimitedRollOverDeactiveFragment fragment = (UnlimitedRollOverDeactiveFragment) target;
                    if (o != null) {
                        // Any non-null error first dismisses the loading dialog if one exists, and
                        // then the instanceof chain picks how to report it; a null value does
                        // nothing.
                        Dialog dialog = fragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (o instanceof TransportLevelException) {
                            fragment.showErrorDialog(null,
                                    ((TransportLevelException) o).getMessage(), null);
                        } else if (o instanceof GeneralServiceException) {
                            GeneralServiceException e = (GeneralServiceException) o;
                            fragment.showErrorDialog(e.getTitle(),
                                    e.getMessage(), null);
                        } else if (o instanceof HttpException) {
                            // HTTP errors are turned into a GeneralServiceException by
                            // ServiceErrorMapper.parseError with -1; a null result shows the
                            // dialog with a null title and message.
                            GeneralServiceException e = ServiceErrorMapper.parseError((Throwable) o, -1);
                            fragment.showErrorDialog(e != null ? e.getTitle() : null, e != null ? e.getMessage() : null, null);
                        } else {
                            // Any other error type shows a toast with the unknown-error string,
                            // and only while the fragment still has a context.
                            Context context = fragment.getContext();
                            if (context != null) {
                                String string = fragment.getString(R.string.dialog_error_message_unknown);
                                ImageLoader.showToast(context, string);
                            }
                        }
                    }
                    return;
                }
            case 8:
                {
                    BaseViewHolder holder = (SettingsRowAdapter.RoamingDisplayViewHolder) target;
                    Boolean checked = (Boolean) o;
                    SwitchCompat compat = ((SwitchRowBinding) holder.getBinding()).switchView;
                    // The Boolean is unboxed for setChecked, so the switch mirrors the emitted
                    // value.
                    compat.setChecked(checked);
                    return;
                }
            case 9:
                {
                    SphereTopupStatusFragment fragment = (SphereTopupStatusFragment) target;
                    String s = (String) o;
                    PaymentSummaryBaseBinding binding = fragment.binding;
                    // The emitted string replaces the footer text as it is.
                    binding.footerText.setText(s);
                    return;
                }
            case 10:
                {
                    SphereTransactionsFragment fragment = (SphereTransactionsFragment) target;
                    Dashboard dashboard = (Dashboard) o;
                    if (dashboard != null) {
                        // Each non-null dashboard builds a new data source factory from the view
                        // model's repository and the dashboard's transactions, so paging restarts
                        // from that response.
                        TransactionsViewModel viewModel = fragment.getTransactionViewModel();
                        PagedResponse<Transaction> transactions = dashboard.getTransactions();
                        TransactionDataSourceFactory factory =
                                new TransactionDataSourceFactory(viewModel.repository, transactions);
                        LiveData source = factory.getSourceLiveData();
                        CustomizeDataMapper mapper = CustomizeDataMapper.NETWORK_STATE;
                        // Network state is derived by switchMap over the factory's source LiveData
                        // through NETWORK_STATE. It is stored on the view model before the stream
                        // is built, so the observation below can find it.
                        LiveData<NetworkState> networkState = Transformations.switchMap(source, mapper);
                        viewModel.networkState = networkState;
                        // Pages hold 10 items, with a prefetch distance of 10 and an initial load
                        // hint of 10. Placeholders are on, and a max size of Integer.MAX_VALUE
                        // keeps every loaded page.
                        PagedList.Config config = new PagedList.Config.Builder()
                                .setPageSize(10)
                                .setPrefetchDistance(10)
                                .setEnablePlaceholders(true)
                                .setInitialLoadSizeHint(10)
                                .setMaxSize(Integer.MAX_VALUE)
                                .build();
                        Observable observable = new RxPagedListBuilder(factory, config).buildObservable();
                        // The code 23 is passed to ResultConsumer along with the view model;
                        // the subscription is tied to the view model's disposables.
                        DisposableKt.plusAssign(viewModel.disposables, observable.subscribe(new ResultConsumer(viewModel, 23)));
                        // Drop observers left from an earlier dashboard before observing again.
                        LiveData<NetworkState> current = fragment.getTransactionViewModel().networkState;
                        if (current != null && current.hasObservers()) {
                            LiveData<NetworkState> previous = fragment.getTransactionViewModel().networkState;
                            if (previous != null) {
                                previous.removeObservers(fragment);
                            }
                        }
                        // The new network state is observed with the view's lifecycle owner
                        // through a FragmentLiveDataObserver2 built with 11, so the observer goes
                        // away with the fragment's view.
                        LiveData observed = fragment.getTransactionViewModel().networkState;
                        if (observed != null) {
                            observed.observe(fragment.getViewLifecycleOwner(), new FragmentLiveDataObserver2(fragment, 11));
                        }
                    }
                    return;
                }
            default:
                {
                    SphereCardOrderFragmentV2 fragment = (SphereCardOrderFragmentV2) target;
                    User user = (User) o;
                    // A null user leaves the form untouched; otherwise preferred name, name, phone
                    // and email fill the fourth, third, phone and second text fields.
                    if (user != null) {
                        SphereFormBinding binding = fragment.binding;
                        binding.fourthEditText.setText(user.getPreferredName());
                        fragment.binding.thirdEditText.setText(user.getName());
                        EditText phoneInput = fragment.binding.phoneInput;
                        String phone = user.getPhone();
                        phoneInput.setText(phone);
                        fragment.binding.secondEditText.setText(user.getEmail());
                        String nationality = user.getNationality();
                        // Only a non-empty nationality locks the spinner: it selects the index of
                        // the selected address in the address list and then disables the spinner.
                        // Nothing happens while the address list has no value. If the selected
                        // address is not in the list, indexOf gives -1, which is passed on as it
                        // is.
                        if (nationality != null && nationality.length() > 0) {
                            List value = fragment.getViewModel().getAddressListLiveData().getValue();
                            if (value != null) {
                                int index = value.indexOf(fragment.getViewModel().getSelectedAddressLiveData().getValue());
                                fragment.binding.secondSpinnerError.setSelection(index);
                                fragment.binding.secondSpinnerError.setEnabled(false);
                            }
                        }
                        PostalAddress address = user.getAddress();
                        if (address != null) {
                            // The first address block gets the full address; the second gets only
                            // country and city, with the other five fields null.
                            fragment.binding.addressBlock.setAddress(address);
                            fragment.binding.secondAddressBlock.setAddress(
                                    new PostalAddress(address.getCountry(), address.getCity(), null, null, null, null, null));
                        }
                    }
                    return;
                }
        }
    }
}
