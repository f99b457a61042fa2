/*
 * Activity shown as a dialog that lists purchasable boost addons, reloads them on pull-to-refresh
 * or retry, and starts a purchase when a row is tapped. onCreate sizes the base layout, adds the
 * empty state, registers addonListener with the cache provider and calls loadBoosts. The fetch
 * result arrives in showBoostAddons, which posts a BoostListPopulator 400 ms later or shows an
 * error wired to retryListener. A tap reaches itemClickListener, which posts a
 * BoostPurchaseRunnable 400 ms later and finishes the activity; that runnable stores selectedAddon
 * and hands purchaseAction to the confirmation or validation flow.
 */
package com.alsabex.selfcare.ui.dialog.boost;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsTracker;
import app.config3.InternalOperationResult;
import app.counter.EmptyStateView;
import app.animation.ViewUtils;
import app.dashboard.callback.DashboardListener;
import app.event.hub.DialogService;
import app.home2.BoostAddonComparator;
import app.home2.HomeViewHolder;
import app.home2.ItemAdapter;
import app.shop2.ShopTracker;
import tracking.EventTracker;

import com.alsabex.api.model.account.BoostAddonModel;
import com.alsabex.api.model.account.ExtraAddonModel;
import com.alsabex.api.model.account.PriceModel;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;

import images.ImageLoader;

import io.reactivex.disposables.CompositeDisposable;

import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;

import java.util.Collections;
import java.util.List;

public class BoostPurchaseDialog extends InfoDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    public HomeViewHolder views;
    /**
     * Set to true after the first successful load and never reset; it is passed to showLoading and
     * showError.
     */
    public boolean loaded;
    /**
     * Written by BoostPurchaseRunnable just before the purchase flow starts and read when
     * purchaseAction runs.
     */
    public BoostAddonModel selectedAddon;
    /**
     * Copied from the static shared config when the activity is created. It may be null, so the
     * getters below and finish fall back to defaults or skip the config.
     */
    public DialogConfig dialogConfig = DialogConfig.sharedInstance;
    /**
     * Bound to the looper of the thread that creates the activity; it runs the delayed list
     * population, the purchase runnable and the dismiss action.
     */
    public Handler handler = new Handler();

    public CompositeDisposable disposables = new CompositeDisposable();
    /** Shop analytics for the boost rows. */
    public kotlin.Lazy<ShopTracker> shopTracker = org.koin.java.KoinJavaComponent.inject(ShopTracker.class);

    public HomeViewHolder.RetryAction retryListener = new HomeViewHolder.RetryAction () {
        @Override
        public void onRetry() {
            loadBoosts();
        }
    };

    public Runnable purchaseAction = new Runnable() {
        @Override
        public void run() {
            BoostAddonModel addon = selectedAddon;
            // Tracking is skipped when no addon is selected, but setBoostAddonState still runs,
            // with null.
            if(addon != null) {
                AnalyticsTracker.Companion tracker = AnalyticsTracker.Companion;
                PriceModel price = addon.getPrice();
                double amount = addon.getValue();
                String addonId = addon.getId();
                double priceValue = price.getValue();
                tracker.getSpendTracker().trackSpendItem(priceValue, (float) amount, addonId);
                // The price is sent in hundredths, truncated by the int cast, so 2.5 becomes 250;
                // the addon value goes as a float string, such as 500.0.
                EventTracker.track("notificationItemTapAction", "Notification", "Boost Purchase",
                        String.valueOf((float) addon.getValue()), (int) (price.getValue() * 100));
            }
            DialogService.instance.getPushProvider().getListener().setBoostAddonState(selectedAddon, true);
        }
    };

    public OnBoostItemClickListener itemClickListener = new OnBoostItemClickListener() {

        @Override
        public void onPurchaseAddon(final BoostAddonModel addon) {
            // The purchase runnable runs 400 ms after finish is called and keeps a reference to
            // this activity for its purchaseAction.
            handler.postDelayed(new BoostPurchaseRunnable(BoostPurchaseDialog.this, addon), 400L);

            finish();
        }
    };

    public DashboardListener addonListener = new DashboardListener.DashboardListenerAdapter () {

        @Override
        public void showBoostAddons(InternalOperationResult result, final List<BoostAddonModel> addons) {

            // The refresh spinner stops on both success and failure.
            views.refreshLayout.setRefreshing(false);
            if (result.success) {
                views.hideStatus();
                loaded = true;
                // The list is filled 400 ms later on the handler rather than inside the callback.
                handler.postDelayed(new BoostListPopulator(BoostPurchaseDialog.this, addons), 400L);
            } else {
                views.showError(retryListener, loaded, result);
            }
        }
    };

    @Override
    public String getDescriptionText() {
        // An empty or missing description returns "", which makes onCreate hide the description
        // view.
        return dialogConfig == null || TextUtils.isEmpty(dialogConfig.description) ?
                "" : dialogConfig.description;
    }

    @Override
    public String getSubtitle() {
        return dialogConfig == null || TextUtils.isEmpty(dialogConfig.subtitle) ?
                getString(R.string.boost_dialog_subtitle) : dialogConfig.subtitle;
    }

    @Override
    public String getDialogTitle() {
        return dialogConfig == null || TextUtils.isEmpty(dialogConfig.title) ?
                getString(R.string.generic_boost_dialog_title) : dialogConfig.title;
    }

    @Override
    public int getToolbarColorRes() {
        int defaultColor = R.color.ncl_toolbar_bg_color;
        if (dialogConfig != null && dialogConfig.toolbarColorRes > 0) {
            return dialogConfig.toolbarColorRes;
        }
        return defaultColor;
    }

    @Override
    public boolean hasNotificationCount() {
        return dialogConfig != null && dialogConfig.refreshEnabled;
    }

    @Override
    public int getLayoutRes() { return R.layout.fragment_base_layout; }

    @Override
    public boolean isFinishOnTouchOutside() { return false; }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // views must exist before the listener is registered or loadBoosts runs, since both the
        // callback and loadBoosts use it.
        views = new HomeViewHolder(findViewById(android.R.id.content), ImageLoader.with(BoostPurchaseDialog.this));

        views.toolbar.setVisibility(View.GONE);
        RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.base_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
        // The base layout starts at 202 dp tall with an 8 dp bottom margin; BoostListPopulator
        // later animates it to the measured list height.
        layoutParams.height = ViewUtils.dpToPx(getApplicationContext(), 202);
        layoutParams.bottomMargin = ViewUtils.dpToPx(getApplicationContext(), 8);

        views.errorImage.setVisibility(View.GONE);

        baseLayout.setLayoutParams(layoutParams);
        baseLayout.setBackgroundResource(R.color.white);
        views.listView.fixedHeight = true;
        views.refreshLayout.setOnRefreshListener(this);

        View descriptionView = super.views.descriptionView;
        if (!TextUtils.isEmpty(getDescriptionText())) {

            descriptionView.setVisibility(View.VISIBLE);
            // Only the bottom padding is set to zero; the other sides keep their current values.
            descriptionView.setPadding(descriptionView.getPaddingLeft(),
                    descriptionView.getPaddingTop(),
                    descriptionView.getPaddingRight(),
                    0);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // Added once to emptyLayout; BoostListPopulator later calls showEmpty with the adapter's
        // emptiness.
        EmptyStateView emptyStateView = new EmptyStateView(getApplicationContext(),
                0,
                R.string.boost_not_available_message, 0, 0);
        views.emptyLayout.addView(emptyStateView);

        // Registration comes before loadBoosts, so the first fetch result can reach addonListener;
        // onDestroy removes it again.
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().attachController(addonListener, handler);

        loadBoosts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AmApplication.getInstance().getAppCache().getLoginApi().getCacheProvider().removeController(addonListener);

        // dispose leaves the container unusable, unlike clear in onStop; it is skipped when
        // nothing was ever added.
        if(disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /** The config's dismiss action runs 300 ms after the dialog finishes, as CommonActionDialog's does. */
    @Override
    public void finish() {
        super.finish();
        if (dialogConfig != null && dialogConfig.dismissAction != null) {
            handler.postDelayed(dialogConfig.dismissAction, 300);
        }
    }

    @Override
    public void onRefresh() {
        loadBoosts();
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear disposes pending fetches but keeps the container usable, so loadBoosts can add to
        // it again.
        disposables.clear();
    }

    /**
     * Shows the loading state and starts a fetch; results come back through addonListener, not
     * through the returned disposable.
     */
    public final void loadBoosts() {

        views.showLoading(loaded);
        disposables.add(AmApplication.getInstance().getAppCache().getAccountApi().getAuthProvider().fetchAddons());
    }

    public static class DialogConfig extends DialogContent {

        /**
         * Static, so every BoostPurchaseDialog reads the same instance when it is created.
         */
        public static DialogConfig sharedInstance;

        /**
         * Returned by hasNotificationCount.
         */
        public boolean refreshEnabled;

        /** The toolbar's colour resource; 0 keeps the default colour. */
        public int toolbarColorRes;
    }

    public interface OnBoostItemClickListener {
        void onPurchaseAddon (final BoostAddonModel addon);
    }

    public class BoostListAdapter extends ItemAdapter {

        public BoostListAdapter (final Context context, final List<BoostAddonModel> boosts, final OnBoostItemClickListener clickListener) {

            super (context);
            if (boosts != null) {
                final List<BoostAddonModel> addonList = boosts;
                // Sorts the caller's list in place with BoostAddonComparator, so the populator's
                // addons list is reordered as well.
                Collections.sort(addonList, new BoostAddonComparator());

                for (final BoostAddonModel model : addonList) {
                    // The lazily injected tracker is resolved on first use and then returned for
                    // each row.
                    final ShopTracker trackerInfo = (ShopTracker) shopTracker.getValue();
                    addItem(new BoostAddonItem (context, trackerInfo, model, clickListener));
                }
            }
        }

        @Override
        public boolean isEmpty () {
            // Based on getCount, so a null or empty addon list reports empty.
            return getCount() == 0;
        }
    }

}
