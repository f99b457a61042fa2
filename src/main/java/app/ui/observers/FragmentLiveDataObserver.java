/*
 * Routes LiveData updates to one of thirteen fragment handlers through a single Observer. The
 * constructor stores a fragment and an integer type. onChanged switches on that type, casts the
 * stored fragment and the emitted value to the classes that branch expects, and then updates
 * views, adapters or navigation on that fragment. Types 0 to 11 each have their own branch, and
 * any other value falls to the voucher branch. The type and fragment must be paired correctly at
 * construction, because a mismatch only shows up as a ClassCastException on the first emission.
 */
package app.ui.observers;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.binding.AbstractProcessingBinding;
import app.binding.PaymentSummaryBaseBinding;
import app.binding.ScrollableDetailBaseBinding;
import app.binding.SphereFormBinding;
import app.binding.VoucherDetailBinding;
import app.core.Preconditions;
import app.dashboard2.TicketAdapter;
import app.loyalty.badges.LoyaltyViewModel;
import map.FragmentNavigator;
import app.measurement.AppUtils;
import app.model2.Currency;
import app.model2.ShopProduct;
import app.velrivel.PlanSummaryAdapter;
import app.ralretor.RalreTorViewModel;
import app.ralretor.RalreTorViewModel.PlanState;
import app.orderhistory.OrderHistory;

import cinemas.prefs.CinemaPreference;

import collections.CollectionUtils;

import com.alsabex.selfcare.discover.movies.MovieDetailsFragment;
import com.alsabex.selfcare.discover.movies.MoviesSearchFragment;
import com.alsabex.selfcare.discover.movies.search.SearchScreenState;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.bills.IntlBillFragment;
import com.alsabex.selfcare.ui.fragment.BaseFragment;
import com.alsabex.selfcare.ui.planrenewal.PlanRenewalOrderFragment;
import com.alsabex.selfcare.v2.badges.BadgesFragment;
import com.alsabex.selfcare.v2.ecosystem.orderhistory.OrderHistoryChildFragment;
import com.alsabex.selfcare.v2.quiltV2.view.DashboardPagerFragment;
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment;
import com.alsabex.selfcare.v2.settings.view.MarketingSettingsFragment;
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard;
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStatusFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereCardConfirmationFragment;
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderFragmentV2;
import com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView;
import com.google.android.material.textfield.TextInputLayout;

import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

/**
 * Observer is used as a raw type, so onChanged receives a plain Object and every branch does its
 * own unchecked cast of the value.
 */
public final class FragmentLiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged and is fixed at construction, so one instance always drives
     * the same handler.
     */
    public final int type;
    /**
     * Held as Object even though the constructor only accepts a BaseFragment; each branch
     * downcasts it to its own concrete fragment class.
     */
    public final Object fragment;

    public FragmentLiveDataObserver(BaseFragment baseFragment, int type) {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Starts null and stays null unless branch 0 finds saved cinema ids; no other branch reads
        // it.
        List list = null;
        switch (this.type) {
            case 0:
                MovieDetailsFragment movieDetailsFragment = (MovieDetailsFragment) this.fragment;
                CinemaPreference cinemaPreference = (CinemaPreference) obj;
                int detailsFlags = MovieDetailsFragment.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(movieDetailsFragment, "this$0");
                // Walks preference, movies, cinemas and id list, stopping at the first null, so a
                // missing link at any level leaves list null rather than throwing.
                if (cinemaPreference != null) {
                    CinemaPreference.Movies movies = cinemaPreference.getMovies();
                    if (movies != null) {
                        CinemaPreference.Movies.Cinemas cinemas = movies.getCinemas();
                        if (cinemas != null) {
                            List<String> listVal = cinemas.getListVal();
                            if (listVal != null) {
                                list = CollectionUtils.toList(listVal);
                            }
                        }
                    }
                }
                // Both calls run on every emission, including when list is null, so movie details
                // are fetched whether or not saved cinema ids were found.
                movieDetailsFragment.setSavedCinemaIds(list);
                movieDetailsFragment.fetchMovieDetails();
                return;
            case 1:
                MoviesSearchFragment moviesSearchFragment = (MoviesSearchFragment) this.fragment;
                Throwable error = (Throwable) obj;
                int searchPosition = MoviesSearchFragment.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(moviesSearchFragment, "this$0");
                // The emitted throwable is not inspected, even when it is null; any emission
                // switches the search screen to its error state.
                moviesSearchFragment.updateScreenState(SearchScreenState.ERROR);
                return;
            case 2:
                IntlBillFragment intlBillFragment = (IntlBillFragment) this.fragment;
                Boolean bool = (Boolean) obj;
                int noRequestCode = IntlBillFragment.NO_REQUEST_CODE;
                Preconditions.checkNotNullParameter(intlBillFragment, "this$0");
                // Only a non-null TRUE goes on; null and false end the branch with no effect.
                if (bool != null && bool.booleanValue()) {
                    intlBillFragment.getTracker().clickChangeCharge();
                    FragmentNavigator fragmentNavigator = intlBillFragment.getCallback();
                    if (fragmentNavigator != null) {
                        // A missing navigator or a null result from createPageFragment ends the
                        // branch silently. Page id 2004 and the false flag go to the navigator
                        // unchanged. The created fragment then gets this fragment as its target
                        // with request code 2000, so its result is routed back here.
                        Fragment createPageFragment = fragmentNavigator.createPageFragment(2004, false);
                        if (createPageFragment != null) {
                            createPageFragment.setTargetFragment(intlBillFragment, 2000);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PlanRenewalOrderFragment planRenewalOrderFragment = (PlanRenewalOrderFragment) this.fragment;
                Pair pair = (Pair) obj;
                Preconditions.checkNotNullParameter(planRenewalOrderFragment, "this$0");
                // If the adapter has not been created yet, the update is dropped instead of
                // failing.
                PlanSummaryAdapter planSummaryAdapter = planRenewalOrderFragment.orderAdapter;
                if (planSummaryAdapter != null) {
                    String str2 = (String) pair.getFirst();
                    // The pair carries the header text first and the summary rows second; the rows
                    // are turned into a mutable list before they go to the adapter.
                    List summaryItems = CollectionUtils.toMutableList((Collection) pair.getSecond());
                    // A null header fails this check before the adapter is touched.
                    Preconditions.checkNotNullParameter(str2, "header");
                    planSummaryAdapter.setHeaderTitle(str2);
                    planSummaryAdapter.setItems(summaryItems);
                    // A full redraw follows because both the header and the items changed.
                    planSummaryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                // The fragment's static method handles this state entirely.
                BadgesFragment.handleUiState((BadgesFragment) this.fragment, (LoyaltyViewModel.State2) obj);
                return;
            case 5:
                OrderHistoryChildFragment orderHistoryChildFragment = (OrderHistoryChildFragment) this.fragment;
                OrderHistory orderHistory = (OrderHistory) obj;
                int zero = OrderHistoryChildFragment.ZERO;
                Preconditions.checkNotNullParameter(orderHistoryChildFragment, "this$0");
                // showUpcoming picks which half of the order history fills the list; the other
                // half is not shown by this fragment.
                if (orderHistoryChildFragment.showUpcoming) {
                    TicketAdapter ticketAdapter = orderHistoryChildFragment.adapter;
                    if (ticketAdapter != null) {
                        List<OrderHistory.Order> upcomingEvents = orderHistory.getUpcomingEvents();
                        Preconditions.checkNotNullParameter(upcomingEvents, "items");
                        // The list returned by getItems is cleared and refilled in place rather
                        // than replaced; a null event list fails the check above before anything
                        // is cleared.
                        ticketAdapter.getItems().clear();
                        ticketAdapter.getItems().addAll(upcomingEvents);
                        ticketAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Reached only when the adapter is null. The throw null after it means the
                    // branch can never fall through, because throwing null raises a
                    // NullPointerException.
                    Preconditions.throwUninitialized("adapter");
                    throw null;
                } else {
                    TicketAdapter ticketAdapter = orderHistoryChildFragment.adapter;
                    if (ticketAdapter != null) {
                        List<OrderHistory.Order> pastEvents = orderHistory.getPastEvents();
                        Preconditions.checkNotNullParameter(pastEvents, "items");
                        ticketAdapter.getItems().clear();
                        ticketAdapter.getItems().addAll(pastEvents);
                        ticketAdapter.notifyDataSetChanged();
                        return;
                    }
                    Preconditions.throwUninitialized("adapter");
                    throw null;
                }
            case 6:
                DashboardPagerFragment dashboardPagerFragment = (DashboardPagerFragment) this.fragment;
                Integer num = (Integer) obj;
                int defaultPageIndex = DashboardPagerFragment.DEFAULT_PAGE_INDEX;
                Preconditions.checkNotNullParameter(dashboardPagerFragment, "this$0");
                ViewPager viewPager = dashboardPagerFragment.viewPager;
                // The pager must exist even when the emitted index turns out to be null.
                if (viewPager == null) {
                    Preconditions.throwUninitialized("viewPager");
                    throw null;
                }
                int currentItem = viewPager.getCurrentItem();
                // The pull-to-refresh spinner stops only when the emitted index matches the page
                // on screen. For example, with page 2 showing, an emission of 2 stops it, while 1
                // or null leaves it spinning.
                if (num != null && currentItem == num.intValue()) {
                    SwipeRefreshLayout swipeRefreshLayout = dashboardPagerFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        Preconditions.throwUninitialized("swipeRefreshLayout");
                        throw null;
                    }
                }
                return;
            case 7:
                RalreTorFragment ralreTorFragment = (RalreTorFragment) this.fragment;
                PlanState planState = (PlanState) obj;
                Preconditions.checkNotNullParameter(ralreTorFragment, "this$0");
                AbstractProcessingBinding abstractProcessingBinding = ralreTorFragment.planSubscriptionBinding;
                if (abstractProcessingBinding != null) {
                    // An unknown plan hides the whole subscription block; every other
                    // state shows it.
                    abstractProcessingBinding.containerLayout.setVisibility(planState instanceof PlanState.UnknownPlan ? View.GONE : View.VISIBLE);
                    AbstractProcessingBinding abstractProcessingBinding2 = ralreTorFragment.planSubscriptionBinding;
                    if (abstractProcessingBinding2 != null) {
                        TextView textView = abstractProcessingBinding2.messageView;
                        RalreTorViewModel viewModel = ralreTorFragment.getViewModel();
                        // A null state gets past the visibility line above, where it counts as not
                        // UnknownPlan, but it fails this check.
                        Preconditions.checkNotNullExpressionValue(planState, "it");
                        Objects.requireNonNull(viewModel);
                        boolean showDescription = true;
                        // The description shows only for BasePlan, UnlimitedAddonPlan and
                        // UnlimitedBoostPlan; any other state, including UnknownPlan, hides it.
                        if (!(Preconditions.equals(planState, PlanState.BasePlan.INSTANCE) || Preconditions.equals(planState, PlanState.UnlimitedAddonPlan.INSTANCE)) && !Preconditions.equals(planState, PlanState.UnlimitedBoostPlan.INSTANCE)) {
                            showDescription = false;
                        }
                        textView.setVisibility(showDescription ? View.VISIBLE : View.GONE);
                        RalreTorViewModel viewModel2 = ralreTorFragment.getViewModel();
                        Objects.requireNonNull(viewModel2);
                        // Text is set even when the message is hidden. Addon and boost states get
                        // their own strings, and every other state falls back to the base
                        // description; for example, UnknownPlan leaves the view GONE but holding
                        // the base text.
                        int descriptionRes;
                        if (Preconditions.equals(planState, PlanState.UnlimitedAddonPlan.INSTANCE)) {
                            descriptionRes = R.string.network_diagnosis_plan_subscription_description_unlimited_addon;
                        } else if (Preconditions.equals(planState, PlanState.UnlimitedBoostPlan.INSTANCE)) {
                            descriptionRes = R.string.network_diagnosis_plan_subscription_description_unlimited_day_pass;
                        } else {
                            descriptionRes = R.string.network_diagnosis_plan_subscription_description_base;
                        }
                        textView.setText(ralreTorFragment.getString(descriptionRes));
                        return;
                    }
                    Preconditions.throwUninitialized("planSubViewBinding");
                    throw null;
                }
                // Both reads of planSubscriptionBinding must find it set; a null on either read
                // ends in an exception.
                Preconditions.throwUninitialized("planSubViewBinding");
                throw null;
            case 8:
                MarketingSettingsFragment marketingSettingsFragment = (MarketingSettingsFragment) this.fragment;
                Boolean bool2 = (Boolean) obj;
                int marketingValue = MarketingSettingsFragment.DEFAULT_INT;
                Preconditions.checkNotNullParameter(marketingSettingsFragment, "this$0");
                TextView button = marketingSettingsFragment.buttonText;
                // A missing buttonText is ignored here rather than throwing, while a null emitted
                // value still fails the check below.
                if (button != null) {
                    Preconditions.checkNotNullExpressionValue(bool2, "it");
                    button.setEnabled(bool2.booleanValue());
                    return;
                }
                return;
            case 9:
                SphereTopupStatusFragment sphereTopupStatusFragment = (SphereTopupStatusFragment) this.fragment;
                Boolean bool3 = (Boolean) obj;
                Preconditions.checkNotNullParameter(sphereTopupStatusFragment, "this$0");
                PaymentSummaryBaseBinding paymentSummaryBaseBinding = sphereTopupStatusFragment.binding;
                // The submit button mirrors the emitted flag; a null flag fails the check and a
                // missing binding throws.
                if (paymentSummaryBaseBinding != null) {
                    Button button2 = paymentSummaryBaseBinding.submitButton;
                    Preconditions.checkNotNullExpressionValue(bool3, "it");
                    button2.setEnabled(bool3.booleanValue());
                    return;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            case 10:
                SphereCardConfirmationFragment sphereCardConfirmationFragment = (SphereCardConfirmationFragment) this.fragment;
                Dashboard dashboard = (Dashboard) obj;
                SphereCardConfirmationFragment.Companion companion = SphereCardConfirmationFragment.Companion;
                Preconditions.checkNotNullParameter(sphereCardConfirmationFragment, "this$0");
                if (dashboard != null) {
                    Map<String, ShopProduct> products = dashboard.getProducts();
                    if (products != null) {
                        // The price comes from the product stored under the key passport in the
                        // dashboard's product map. A null dashboard, map, product, price or
                        // formatted text leaves the amount unchanged.
                        ShopProduct shopProduct = products.get("passport");
                        if (shopProduct != null) {
                            Currency price = shopProduct.getPrice();
                            if (price != null) {
                                String format = price.format(false);
                                if (format != null) {
                                    // The binding is checked only once a formatted price exists,
                                    // so an emission with no price never throws.
                                    ScrollableDetailBaseBinding scrollableDetailBaseBinding = sphereCardConfirmationFragment.binding;
                                    if (scrollableDetailBaseBinding != null) {
                                        scrollableDetailBaseBinding.amountInfo.setText(format);
                                        return;
                                    }
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return;
            case 11:
                SphereCardOrderFragmentV2 sphereCardOrderFragmentV2 = (SphereCardOrderFragmentV2) this.fragment;
                Boolean bool4 = (Boolean) obj;
                SphereCardOrderFragmentV2.Companion companion2 = SphereCardOrderFragmentV2.Companion;
                Preconditions.checkNotNullParameter(sphereCardOrderFragmentV2, "this$0");
                SphereFormBinding sphereFormBinding2 = sphereCardOrderFragmentV2.binding;
                if (sphereFormBinding2 != null) {
                    TextInputLayout textInputLayout = sphereFormBinding2.fourthInputLayout;
                    Preconditions.checkNotNullExpressionValue(textInputLayout, "binding.nameEditTextLayout");
                    Preconditions.checkNotNullExpressionValue(bool4, "it");
                    // The name field also stays visible when the view model asks for it.
                    boolean nameFieldVisible = true;
                    // When the flag is false, the current value of the phone-field LiveData
                    // decides: null or false hides the name field and true keeps it. For example,
                    // a false flag with a true phone value leaves the name field as the only one
                    // shown among those set here.
                    if (!bool4.booleanValue()) {
                        Boolean value = sphereCardOrderFragmentV2.getViewModel().getShowPhoneFieldLiveData().getValue();
                        if (value == null ? true : !value.booleanValue()) {
                            nameFieldVisible = false;
                        }
                    }
                    AppUtils.setVisible(textInputLayout, nameFieldVisible);
                    SphereFormBinding sphereFormBinding3 = sphereCardOrderFragmentV2.binding;
                    if (sphereFormBinding3 != null) {
                        // Every later field follows the flag directly. The binding is read again
                        // before each one, and a null read throws.
                        TextInputLayout textInputLayout2 = sphereFormBinding3.thirdInputLayout;
                        Preconditions.checkNotNullExpressionValue(textInputLayout2, "binding.fullNameEditTextLayout");
                        AppUtils.setVisible(textInputLayout2, bool4.booleanValue());
                        SphereFormBinding sphereFormBinding4 = sphereCardOrderFragmentV2.binding;
                        if (sphereFormBinding4 != null) {
                            CheckBox checkBox = sphereFormBinding4.checkboxTerms;
                            Preconditions.checkNotNullExpressionValue(checkBox, "binding.conformationCheckBox");
                            AppUtils.setVisible(checkBox, bool4.booleanValue());
                            SphereFormBinding sphereFormBinding5 = sphereCardOrderFragmentV2.binding;
                            if (sphereFormBinding5 != null) {
                                TextInputLayout textInputLayout3 = sphereFormBinding5.secondInputLayout;
                                Preconditions.checkNotNullExpressionValue(textInputLayout3, "binding.emailEditTextLayout");
                                AppUtils.setVisible(textInputLayout3, bool4.booleanValue());
                                SphereFormBinding sphereFormBinding6 = sphereCardOrderFragmentV2.binding;
                                if (sphereFormBinding6 != null) {
                                    SpinnerErrorView spinnerErrorView = sphereFormBinding6.firstSpinnerError;
                                    Preconditions.checkNotNullExpressionValue(spinnerErrorView, "binding.genderSpinner");
                                    AppUtils.setVisible(spinnerErrorView, bool4.booleanValue());
                                    SphereFormBinding sphereFormBinding7 = sphereCardOrderFragmentV2.binding;
                                    if (sphereFormBinding7 != null) {
                                        SpinnerErrorView spinnerErrorView2 = sphereFormBinding7.secondSpinnerError;
                                        Preconditions.checkNotNullExpressionValue(spinnerErrorView2, "binding.nationalitySpinner");
                                        AppUtils.setVisible(spinnerErrorView2, bool4.booleanValue());
                                        SphereFormBinding sphereFormBinding8 = sphereCardOrderFragmentV2.binding;
                                        if (sphereFormBinding8 != null) {
                                            TextInputLayout textInputLayout4 = sphereFormBinding8.firstInputLayout;
                                            Preconditions.checkNotNullExpressionValue(textInputLayout4, "binding.dobEditTextLayout");
                                            AppUtils.setVisible(textInputLayout4, bool4.booleanValue());
                                            SphereFormBinding sphereFormBinding9 = sphereCardOrderFragmentV2.binding;
                                            if (sphereFormBinding9 != null) {
                                                TextInputLayout textInputLayout5 = sphereFormBinding9.fifthInputLayout;
                                                Preconditions.checkNotNullExpressionValue(textInputLayout5, "binding.nricEditTextLayout");
                                                AppUtils.setVisible(textInputLayout5, bool4.booleanValue());
                                                SphereFormBinding sphereFormBinding10 = sphereCardOrderFragmentV2.binding;
                                                if (sphereFormBinding10 != null) {
                                                    // thirdInputLayout is set a second time with the
                                                    // same value, so it ends up in the same state as
                                                    // after the earlier call.
                                                    TextInputLayout textInputLayout6 = sphereFormBinding10.thirdInputLayout;
                                                    Preconditions.checkNotNullExpressionValue(textInputLayout6, "binding.fullNameEditTextLayout");
                                                    AppUtils.setVisible(textInputLayout6, bool4.booleanValue());
                                                    return;
                                                }
                                                Preconditions.throwUninitialized("binding");
                                                throw null;
                                            }
                                            Preconditions.throwUninitialized("binding");
                                            throw null;
                                        }
                                        Preconditions.throwUninitialized("binding");
                                        throw null;
                                    }
                                    Preconditions.throwUninitialized("binding");
                                    throw null;
                                }
                                Preconditions.throwUninitialized("binding");
                                throw null;
                            }
                            Preconditions.throwUninitialized("binding");
                            throw null;
                        }
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                    Preconditions.throwUninitialized("binding");
                    throw null;
                }
                Preconditions.throwUninitialized("binding");
                throw null;
            // Any type outside 0 to 11 lands here, so the stored fragment must be a
            // VoucherDetailFragment.
            default:
                VoucherDetailFragment voucherDetailFragment = (VoucherDetailFragment) this.fragment;
                Integer num2 = (Integer) obj;
                int voucherValue = VoucherDetailFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(voucherDetailFragment, "this$0");
                // A null value is ignored.
                if (num2 != null) {
                    int intValue = num2.intValue();
                    VoucherDetailBinding voucherDetailBinding = voucherDetailFragment.binding;
                    if (voucherDetailBinding != null) {
                        // The integer goes straight to setVisibility, so emitters must send one of
                        // View.VISIBLE, View.INVISIBLE or View.GONE.
                        voucherDetailBinding.progressBar.setVisibility(intValue);
                        return;
                    } else {
                        Preconditions.throwUninitialized("binding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
