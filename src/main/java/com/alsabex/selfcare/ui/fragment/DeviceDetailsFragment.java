/*
 * Lists the user's devices in a pull-to-refresh list. loadDeviceDetails shows loading, marks the
 * delay timer and starts a fetch whose disposable is kept. Results come back through
 * deviceListener, which is registered on the main handler from onStart to onStop. On success the
 * list reaches onDeviceDetailsDataReceived after the timer's remaining delay, which is skipped
 * once content is active, and that method posts an AddonListRunnable 200 ms later. On failure the
 * error is shown, and when content already exists an offline banner and error dialog are added.
 */
package com.alsabex.selfcare.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api2.AccountService;
import com.alsabex.selfcare.core.controller.internal.InternalLayerException;
import com.alsabex.selfcare.id.R;
import images.ImageLoader;
import app.dashboard.callback.DashboardListener;
import app.model.ComboInfo;
import app.model.DeviceInfo;
import ui.deviceplan.DevicePlanItem;
import app.counter.EmptyStateView;
import app.home2.HomeBaseFragment;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.config3.InternalOperationResult;
import app.adapters.AddonListRunnable;

import java.util.Iterator;
import java.util.List;

public class DeviceDetailsFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = DeviceDetailsFragment.class.getSimpleName();

    public DeviceDetailsAdapter adapter;
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Used as the retry action in showError; it reloads without the pull-to-refresh spinner.
     */
    public HomeViewHolder.RetryAction refreshListener = new HomeViewHolder.RetryAction() {
        @Override
        public void onRetry() {
            DeviceDetailsFragment.this.loadDeviceDetails(false);
        }
    };

    /**
     * pullToRefresh only drives the swipe spinner. showLoading receives isActive, so a reload over
     * existing content is shown differently from a first load.
     */
    public final void loadDeviceDetails(boolean pullToRefresh) {
        dismissErrorDialog();
        this.homeViews.showLoading(this.isActive);
        this.homeViews.refreshLayout.setRefreshing(pullToRefresh);
        // Marks the start that getRemainingDelay in showItems measures against.
        this.delayTimer.markStart();
        AccountService accountService = getComponent().getAccountApi().getAuthProvider();
        this.disposables.add(accountService.fetchCircles());
    }

    public final void setRefreshing(boolean z) {
        this.homeViews.refreshLayout.setRefreshing(z);
    }

    /**
     * Called only through the runnable posted by deviceListener. Setting isActive here makes later
     * loads skip the delay and keep content on errors.
     */
    private void onDeviceDetailsDataReceived(List<DeviceInfo> list) {
        timber.log.Timber.tag(TAG).d("onDeviceDetailsDataReceived deviceDetailsDataModel " + list);
        hideOfflineBanner(this.homeViews.refreshLayout, true);
        this.isActive = true;
        this.homeViews.hideStatus();
        setRefreshing(false);
        // The device list goes to AddonListRunnable 200 ms after the status view is hidden.
        this.mainHandler.postDelayed(new AddonListRunnable(this, list), 200L);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.homeViews = new HomeViewHolder(layoutInflater.inflate(R.layout.fragment_base_layout, viewGroup, false), ImageLoader.with(this));
        this.homeViews.refreshLayout.setOnRefreshListener(this);
        this.homeViews.addListHeaderFooter(layoutInflater);
        EmptyStateView emptyStateView = new EmptyStateView(getActivity(), R.drawable.ic_device_plan_empty, R.string.device_plan_empty_message, 0, 0);
        this.homeViews.emptyLayout.addView(emptyStateView);
        this.homeViews.resetScrollState();
        return this.homeViews.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same rule as the other fragments: dispose only a non-empty composite that is not yet
        // disposed, while onStop only clears it.
        if (this.disposables != null && this.disposables.size() > 0 && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onRefresh() {
        loadDeviceDetails(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Handler handler = this.mainHandler;
        // Attached with mainHandler before the load starts, so a result arriving during the fetch
        // is delivered.
        getComponent().getLoginApi().getCacheProvider().attachController(this.deviceListener, handler);
        loadDeviceDetails(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed here and attached again in onStart.
        getComponent().getLoginApi().getCacheProvider().removeController(this.deviceListener);
        this.disposables.clear();
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return getAppContext().getString(R.string.screen_device_details);
    }

    @Override
    public String getStartupMessage() {
        return "Device";
    }

    public class DeviceDetailsAdapter extends ItemAdapter {
        /**
         * Adds one DevicePlanItem per DeviceInfo, in list order. An empty list gives an empty
         * adapter, and a null list throws NullPointerException at iterator().
         */
        public DeviceDetailsAdapter(Context context, List<DeviceInfo> list) {
            super(context);
            Iterator<DeviceInfo> it = list.iterator();
            while (it.hasNext()) {
                addItem(new DevicePlanItem(context, it.next()));
            }
        }
    }
    public DashboardListener deviceListener = new DashboardListener.DashboardListenerAdapter() {
        @Override
        public void showItems(InternalOperationResult internalOperationResult, final List<DeviceInfo> list, ComboInfo comboInfo) {
            boolean z = false;
            if (internalOperationResult.success) {
                // For example, after a first successful load isActive is true, so the delay
                // becomes 0 and the data is applied immediately.
                long delay = DeviceDetailsFragment.this.delayTimer.getRemainingDelay();
                if (DeviceDetailsFragment.this.isActive) {
                    delay = 0;
                }
                DeviceDetailsFragment.this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceDetailsFragment.this.onDeviceDetailsDataReceived(list);
                    }
                }, delay);
                return;
            }
            // With an adapter, content counts as active only when the adapter is non-empty.
            // Without one, the previous isActive stands, so a failed first load keeps false and
            // shows the full error.
            if (DeviceDetailsFragment.this.adapter != null ? !DeviceDetailsFragment.this.adapter.isEmpty() : DeviceDetailsFragment.this.isActive) {
                z = true;
            }
            DeviceDetailsFragment.this.isActive = z;
            DeviceDetailsFragment.this.homeViews.showError(DeviceDetailsFragment.this.refreshListener, DeviceDetailsFragment.this.isActive, internalOperationResult);
            DeviceDetailsFragment.this.setRefreshing(false);
            if (DeviceDetailsFragment.this.isActive) {
                SwipeRefreshLayout swipeRefreshLayout = DeviceDetailsFragment.this.homeViews.refreshLayout;
                InternalLayerException httpCode = internalOperationResult.exception;
                // Falls back to HTTP code 0 and error code -1 when the result has no exception.
                DeviceDetailsFragment.this.showOfflineBanner(swipeRefreshLayout, httpCode != null ? httpCode.getHttpCode() : 0);
                DeviceDetailsFragment.this.showErrorDialog(internalOperationResult.exception != null ? internalOperationResult.exception.getErrorCode() : -1, internalOperationResult.exception);
            }
        }
    };
}
