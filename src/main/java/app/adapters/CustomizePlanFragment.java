/*
 * Fragment that loads and shows the plan customization cards. onStart registers listeners with the
 * login API's cache and push providers and starts a load, and onStop unregisters them and clears
 * pending subscriptions. A load marks the delay timer and subscribes to the account service fetch.
 * The result arrives in dataCallback, which either posts a CustomizeCardRunnable to build or
 * rebind the card container, or shows the error state. The inherited isActive flag becomes true
 * after the first success and decides between the full loading and error view and the offline
 * banner with an error dialog.
 */
package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsTracker;
import app.animation.ViewUtils;
import app.api2.AccountService;
import app.config3.InternalOperationResult;
import app.config3.QueryProviderRegistry;
import app.counter.EmptyStateView;
import app.customize.CurrentPlanItem;
import app.dashboard.callback.DashboardListener;
import app.dashboard.callback.ScreenActionListener;
import app.dashboard.callback.TimerListener;
import app.event.hub.DialogService;
import app.home2.AdapterItem;
import app.home2.HomeBaseFragment;
import app.home2.HomeViewHolder;
import images.ImageLoader;
import io.reactivex.disposables.CompositeDisposable;

import com.alsabex.api.model.account.UsageType;
import com.alsabex.instrumentation.clevertap.ClevertapUtils;
import com.alsabex.instrumentation.clevertap.Item;
import com.alsabex.instrumentation.clevertap.Owner;
import com.alsabex.selfcare.data.model.CustomizeDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.customization.CustomizeCardContainer;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;

import ui.tooltip.TooltipCallback;

public class CustomizePlanFragment extends HomeBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        CommonActionDialog.ActionDialogListener {

    public static final int UNUSED_INDEX = 0;
    /**
     * Holds the fetch subscriptions started by loadData; they are cleared in onStop and disposed
     * in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public AnalyticsTracker.AnalyticsTrackerImpl analyticsTracker = AnalyticsTracker.DEFAULT;

    /**
     * Push listener that shows the plan card's progress bar on cancel and hides it on close;
     * tooltip requests are ignored.
     */
    public ScreenActionListener planCardListener = new ScreenActionListener.ScreenActionListenerAdapter() {

        @Override
        public void onCancel() {
            if (cardContainer != null) {
                AdapterItem item = cardContainer.getItemFor(CustomizeCardContainer.CardIds.PLAN);
                // Only a plan card rendered as a CurrentPlanItem has a progress bar to toggle.
                if (item != null && item instanceof CurrentPlanItem) {
                    ((CurrentPlanItem) item).viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClose() {
            if (cardContainer != null) {
                AdapterItem item = cardContainer.getItemFor(CustomizeCardContainer.CardIds.PLAN);
                if (item != null && item instanceof CurrentPlanItem) {
                    ((CurrentPlanItem) item).viewHolder.progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void showTooltip(View view, String tag, String title, TooltipCallback callback) {
        }
    };

    /**
     * Cache router callback: a timeout with time remaining restarts the wait countdown, and
     * finishing hides it. In both cases the card container, when it exists, is then told through
     * onListViewAttached.
     */
    public TimerListener dataListener = new TimerListener.TimerListenerAdapter() {
        @Override
        public void onTimeout(long remainingTime) {
            updateBalance(remainingTime);
            if (cardContainer != null) {
                cardContainer.onListViewAttached();
            }
        }

        @Override
        public void onFinished() {
            updateBalance(0);
            if (cardContainer != null) {
                cardContainer.onListViewAttached();
            }
        }
    };
    /**
     * Retry action for the error view; it reloads without the pull-to-refresh spinner.
     */
    public HomeViewHolder.RetryAction refreshListener = new HomeViewHolder.RetryAction() {

        @Override
        public void onRetry() {
            loadData(false);
        }
    };
    /**
     * Null until the first successful load's CustomizeCardRunnable creates it; later loads rebind
     * it.
     */
    public CustomizeCardContainer cardContainer;
    public CustomizeCardContainer.Host cardListener = new PlanHost(this);

    /** The card container's host: this fragment, whose empty state it updates. */
    public static class PlanHost implements CustomizeCardContainer.Host {
        public final CustomizePlanFragment fragment;

        public PlanHost(CustomizePlanFragment fragment) {
            this.fragment = fragment;
        }
    }
    /**
     * Receives the result of the fetch started by loadData.
     */
    public DashboardListener dataCallback = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showCustomization(final InternalOperationResult result, final CustomizeDataModel dataModel) {
            if (result.success) {
                // On the first success the display waits for whatever delay is left on the timer
                // marked in loadData. Once content has been shown, isActive is true and the update
                // is posted at once.
                long initDelay = delayTimer.getRemainingDelay();
                if (isActive) {
                    initDelay = 0;
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideOfflineBanner(homeViews.refreshLayout, true);
                        // isActive is read before it is set below, so the loader is shown only
                        // when this success refreshes content already on screen.
                        if (isActive) {
                            getComponent().getAccountApi().getNetworkProvider().showLoader();
                        }
                        isActive = true;
                        homeViews.hideStatus();
                        CustomizePlanFragment.this.setRefreshing(false);
                        // The cards are bound a further 200 ms later through
                        // CustomizeCardRunnable, which builds the container on first use and
                        // rebinds it afterwards.
                        mainHandler.postDelayed(new CustomizeCardRunnable(CustomizePlanFragment.this, dataModel), 200L);
                    }
                }, initDelay);
            } else {
                // When content is already on screen, a failure also shows an offline banner with
                // the HTTP code (0 when there is no exception) and the loader; the error view is
                // shown in every case and is told whether content existed.
                if (isActive) {
                    showOfflineBanner(homeViews.refreshLayout, result.exception != null ? result.exception.getHttpCode() : 0);
                    getComponent().getAccountApi().getNetworkProvider().showLoader();
                }
                homeViews.showError(refreshListener, isActive, result);
                CustomizePlanFragment.this.setRefreshing(false);
                if (isActive) {
                    // The error dialog appears only for a failure after content was shown; with no
                    // exception the code passed is -1.
                    showErrorDialog(result.exception != null ? result.exception.getErrorCode() : -1, result.exception);
                }
            }
        }
    };

    /**
     * Helper method to show the "No data" message.
     *
     * @param containerView fragment whose views are updated.
     * @param usageType     usage type, data or addons
     * @param show          true if visible
     */
    public static void showUsageNotAvailable(
            CustomizePlanFragment containerView,
            final UsageType usageType,
            boolean show) {
        // The empty view built in onCreateView is kept as the empty layout's tag, so onCreateView
        // must have run first. A usage type other than data or addons keeps the current text.
        if (show) {
            EmptyStateView view = (EmptyStateView) containerView.homeViews.emptyLayout.getTag();
            if (usageType == UsageType.data) {
                view.setPrimaryText(R.string.customize_base_not_available);
            } else if (usageType == UsageType.addons) {
                view.setPrimaryText(R.string.addon_no_data_msg);
            }
            containerView.homeViews.showEmpty(true);
        } else {
            containerView.homeViews.showEmpty(false);
        }
    }

    /**
     * Called with true from onStart and with false from onStop, so the listeners are attached only
     * while the fragment is started. Each add is matched by a remove of the same object.
     */
    public final void registerListeners(boolean register) {
        QueryProviderRegistry ql = getComponent().getLoginApi();
        if (register) {
            ql.getCacheProvider().addRouter(dataListener);
            ql.getCacheProvider().addController(dataCallback);
            ql.getPushProvider().addListener(planCardListener);
        } else {
            ql.getCacheProvider().removeRouter(dataListener);
            ql.getCacheProvider().removeController(dataCallback);
            ql.getPushProvider().removeListener(planCardListener);
        }
        // In both cases the wait countdown is synced to the feature provider's timestamp; a value
        // of 0 or less hides the countdown.
        updateBalance(getComponent().getAccountApi().getFeatureProvider().getTimestamp());
    }

    /**
     * Starts a load: it shows the loading state, marks the delay timer that dataCallback reads,
     * subscribes to the account service fetch and dismisses any open error dialog. refresh only
     * controls the pull-to-refresh spinner.
     */
    public final void loadData(boolean refresh) {
        homeViews.showLoading(isActive);
        homeViews.refreshLayout.setRefreshing(refresh);
        delayTimer.markStart();
        AccountService svc = getComponent().getAccountApi().getAuthProvider();
        disposables.add(svc.fetchServices());
        dismissErrorDialog();
    }

    public final void setRefreshing(boolean refresh) {
        homeViews.refreshLayout.setRefreshing(refresh);
    }

    /**
     * A positive value, for example 30000, starts the countdown from that value and shows the wait
     * layout; zero or a negative value hides the layout.
     */
    public final void updateBalance(long remaining) {

        if (remaining > 0) {
            homeViews.updateWaitLayout.startCountdown(remaining, true);
            homeViews.updateWaitLayout.setVisibility(View.VISIBLE);
        } else {
            homeViews.updateWaitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog action handler: the network provider's items are cleared before the reload is
     * requested.
     */
    @Override
    public void onAction() {
        getComponent().getAccountApi().getNetworkProvider().clearItems();
        loadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the shared view holder, then an add-on empty-state view with a 100 dp image,
        // pinned to the bottom with a 60 dp bottom margin.
        View v = inflater.inflate(R.layout.fragment_base_layout, container, false);
        homeViews = new HomeViewHolder(v, ImageLoader.with(this));
        homeViews.refreshLayout.setOnRefreshListener(this);
        homeViews.addListHeaderFooter(inflater);

        EmptyStateView emptyView = new EmptyStateView(getActivity(), R.drawable.ic_empty_addons, R.string.addon_no_data_msg, 0, 0);
        emptyView.setPrimaryTextSize(16);
        emptyView.setImageHeight(ViewUtils.dpToPx(getContext(), 100));
        ViewGroup.LayoutParams emptyParam = homeViews.emptyLayout.getLayoutParams();
        // This cast throws unless the empty layout's parameters are RelativeLayout parameters.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) emptyParam;
        layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layParams.setMargins(0, 0, 0, ViewUtils.dpToPx(getContext(), 60));
        homeViews.emptyLayout.addView(emptyView);
        // Keeping the view as the tag is how showUsageNotAvailable finds it again to change its
        // text.
        homeViews.emptyLayout.setTag(emptyView);
        homeViews.emptyLayout.setLayoutParams(layParams);
        homeViews.resetScrollState();
        return homeViews.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only when subscriptions were added and not yet disposed; after onStop has
        // cleared the composite its size is 0 and this step is skipped.
        if (disposables != null && disposables.size() > 0
                && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        // A manual refresh is tracked first, and the load then keeps the spinner on.
        analyticsTracker.trackEvent("customizationManualRefresh",
                "Customization"
                , "Manual Refresh");
        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are registered before loadData, so dataCallback is already attached when the
        // fetch starts.
        registerListeners(true);
        loadData(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear cancels in-flight fetches but leaves the composite usable for the next onStart.
        registerListeners(false);
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClevertapUtils.trackScreen(Item.Customize, Owner.Growth, null);
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.screen_customize_plan);
    }

    @Override
    public String getScreenName() {
        return "CustomizePlanFragment";
    }

    @Override
    public String getStartupMessage() {
        return "Customize";
    }
}
