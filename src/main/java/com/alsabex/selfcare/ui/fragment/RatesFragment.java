/*
 * Shows the call rates for one country, whose ISO code and name come from the fragment arguments.
 * loadRates puts the screen into a loading state and adds a fetchPlanDetails subscription for that
 * ISO code. ratesListener, registered with the cache provider from onStart to onStop, receives
 * showRates and either schedules RatesUpdateRunnable to fill the list or shows an error whose
 * retry reloads. isActive, set on the first successful load, decides whether later failures also
 * show an offline banner and an error dialog.
 */
package com.alsabex.selfcare.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsabex.api.model.account.RateContainerModel;
import com.alsabex.selfcare.data.model.RatesModel;
import com.alsabex.selfcare.id.R;

import app.adapters.RatesUpdateRunnable;
import tracking.EventTracker;
import app.api2.AccountService;
import app.config3.InternalOperationResult;
import app.counter.EmptyStateView;
import app.dashboard.callback.DashboardListener;
import app.home2.HomeBaseFragment;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.animation.ViewUtils;
import app.rates.cards.RateContainerCard;
import app.ui.carousel.ErrorLogger;
import images.ImageLoader;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class RatesFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = RatesFragment.class.getSimpleName();
    public RateContainerCard categoryAdapter;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public String iso2;
    public String countryName;

    /**
     * Retry from the error state reloads without the swipe spinner.
     */
    public HomeViewHolder.RetryAction retryListener = new HomeViewHolder.RetryAction() {
        @Override
        public void onRetry() {
            loadRates(false);
        }
    };

    public class RatesNestedListView extends ItemAdapter {

        public RatesNestedListView(Context context) {
            super(context);
        }

    }

    /**
     * Each row is a rate category: a title, an optional subtitle, and a nested ListView filled by
     * a RateContainerCard.
     */
    public class RateCategoryAdapter extends ArrayAdapter<RateContainerModel> {
        public List<RateContainerModel> rates;
        public Context context;


        public RateCategoryAdapter(Context context, ArrayList<RateContainerModel> rates) {
            super(context, 0, rates);
            this.rates = rates;
        }

        /**
         * Inflates a new row on every call, ignoring convertView, and overwrites the shared
         * categoryAdapter field with the card of the row built last.
         */
        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {
            this.context = parent.getContext();
            View view = ErrorLogger.inflateView(parent, R.layout.rate_category_layout, parent, false);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
            ListView container = (ListView) view.findViewById(R.id.home_container);

            title.setText(rates.get(position).getTitle());
            // The subtitle is shown only when it is non-null and non-empty; otherwise it is GONE
            // so it takes no space.
            if(rates.get(position).getSubtitle() != null && rates.get(position).getSubtitle().length() > 0) {
                subtitle.setText(rates.get(position).getSubtitle());
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
            categoryAdapter = new RateContainerCard(getContext(), rates.get(position));
            categoryAdapter.attachToListView(container);
            container.setAdapter(new RatesNestedListView(context));
            ViewUtils.fitListViewHeight(container);

            return view;
        }

    }

    /**
     * isSwipe only controls the pull-to-refresh spinner: true from onRefresh, false from onStart
     * and retry. Any open error dialog is dismissed before the request starts, and showLoading is
     * given isActive.
     */
    public final void loadRates(boolean isSwipe) {
        homeViews.showLoading(isActive);
        dismissErrorDialog();
        homeViews.refreshLayout.setRefreshing(isSwipe);

        AccountService accountService = getComponent().getAccountApi().getAuthProvider();
        disposables.add(accountService.fetchPlanDetails(iso2));
    }

    public final void setRefreshing(boolean refreshing) {
        homeViews.refreshLayout.setRefreshing(refreshing);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if(bundle != null) {
            iso2 = bundle.getString("country_iso");
            countryName = bundle.getString("country_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViews = new HomeViewHolder(
                inflater.inflate(R.layout.fragment_base_layout, container, false),
                ImageLoader.with(this));
        homeViews.refreshLayout.setOnRefreshListener(this);
        homeViews.addListHeaderFooter(inflater);
        homeViews.resetScrollState();

        Activity a = this.getActivity();
        // The empty-state view is added only while the host activity exists and is not finishing.
        if (null != a && !a.isFinishing()) {
            EmptyStateView stateView = new EmptyStateView(getActivity(), 0, R.string.empty_rate_message, 0, 0);
            homeViews.emptyLayout.addView(stateView);
        }

        EventTracker.track("roamingIDDCountryRatesViewed", "Country Rates", "Roaming/IDD Country Rates Viewed", countryName, 0);

        return homeViews.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dispose any maybe left subscriptions
        if ((disposables != null) && (disposables.size() > 0) && (!disposables.isDisposed())) {
            disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        loadRates(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        Handler h = this.mainHandler;
        // Registered before loadRates so a result of the fetch can reach the listener.
        getComponent().getLoginApi().getCacheProvider().attachController(ratesListener, h);

        loadRates(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        getComponent().getLoginApi().getCacheProvider().removeController(ratesListener);

        // clear disposes pending requests but keeps the container usable, so the next onStart can
        // add new ones; dispose, as in onDestroy, would make later additions be disposed at once.
        disposables.clear();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return this.countryName;
    }

    public DashboardListener ratesListener = new DashboardListener.DashboardListenerAdapter() {

        @Override
        public void showRates(InternalOperationResult op, RatesModel ratesModel) {
            // On success the offline banner and status are hidden, and the list update is posted
            // 200 ms later on the main handler rather than run at once.
            if (op.success) {
                isActive = true;
                Logger.getLogger(TAG).debug("onRatesDataReceived ratesModel " + ratesModel);
                hideOfflineBanner(homeViews.refreshLayout, true);
                RatesFragment.this.setRefreshing(false);
                homeViews.hideStatus();
                mainHandler.postDelayed(new RatesUpdateRunnable(RatesFragment.this, ratesModel), 200);
            } else {
                homeViews.showError(retryListener, isActive, op);
                RatesFragment.this.setRefreshing(false);
                // Only after a successful load does a failure add an offline banner, using the
                // exception's HTTP code or 0 when there is no exception, and an error dialog.
                if (isActive) {
                    showOfflineBanner(homeViews.refreshLayout, op.exception != null ? op.exception.getHttpCode() : 0);
                    showErrorDialog(op.status, op.exception);
                }
            }
        }
    };

    @Override
    public boolean isLegacyMode() {
        return false;
    }

    @Override
    public String getStartupMessage() {
        return "Rates";
    }
}
