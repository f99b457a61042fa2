/*
 * Shows a list screen whose options menu opens an external chat app if it is installed, or its
 * store page if it is not. onStart registers subscriptionCallback on the host bridge and resets
 * the loading state through loadData. onStop unregisters it and clears pending subscriptions, and
 * onDestroy disposes the container. A swipe refresh and the action dialog's retry both go through
 * loadData and differ only in the ignoreCache flag.
 */
package com.alsabex.selfcare.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics6.AnalyticsTracker;
import app.bridge.HostBridge;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.dialog.action.CommonActionDialog;
import app.dashboard.callback.DashboardListener;
import app.home2.HomeBaseFragment;
import app.home2.HomeViewHolder;
import images.ImageLoader;
import app.measurement.UriUtils;
import app.animation.AppUtils;

public class CirclesTalkFragment extends HomeBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        CommonActionDialog.ActionDialogListener {
    /**
     * Also returned by getScreenName as this screen's name.
     */
    public static final String TAG13 = CirclesTalkFragment.class.getName();

    /**
     * clear() in onStop disposes current subscriptions but keeps the container usable for the next
     * onStart. dispose() in onDestroy makes it reject later additions.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);
        // homeViews is an inherited field. It must be set here, because onStart calls loadData,
        // which reads it.
        homeViews = new HomeViewHolder(view, ImageLoader.with(this));
        homeViews.refreshLayout.setOnRefreshListener(this);

        homeViews.addListHeaderFooter(inflater);
        homeViews.resetScrollState();

        return homeViews.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose only when something was added and it is not disposed yet
        if (disposables != null && disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is registered before loading and removed in onStop, so bridge events reach
        // it on mainHandler only while the screen is started.
        setEventsEnabled(true);
        loadData(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        setEventsEnabled(false);
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.launch_circlestalk) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // One package-name resource serves both the installed check and the store link
                // appended to the store prefix.
                String appStoreName = activity.getResources().getString(R.string.circlestalk_package_name);
                if (AppUtils.isPackageInstalled(appStoreName)) {
                    try {
                        // getLaunchIntentForPackage may return null, and then nothing opens and no
                        // event is tracked.
                        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appStoreName);
                        if (launchIntent != null) {
                            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task, not on
                            // this app's back stack.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(launchIntent);

                            AnalyticsTracker.instance.trackEvent("talkAppOpened", "Chatter",
                                    "Chatter App Opened");
                        }
                    } catch (Exception e) {
                        // Any failure while launching is printed and swallowed, and the menu item
                        // still reports itself as handled.
                        e.printStackTrace();
                    }
                } else {
                    String appStoreLink = activity.getString(R.string.circlestalk_package_name);
                    try {
                        Intent openMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_store_prefix) + appStoreLink));
                        openMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(openMarketIntent);
                    } catch (ActivityNotFoundException e) {
                        // Used when no app handles the store URI: the same link is built on the
                        // web prefix and opened in whatever handles web views.
                        Intent openWebIntent = new Intent(Intent.ACTION_VIEW, UriUtils.parse(activity.getString(R.string.play_store_web_prefix), appStoreLink));
                        openWebIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(openWebIntent);
                    }

                    AnalyticsTracker.instance.trackEvent("talkAppStoreLinkOpened", "Chatter",
                            "Chatter AppStore Link Opened");
                }
            }
            // Returns true for this item even when the activity is gone, so the selection is
            // always consumed here.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * ignoreCache only sets the refresh spinner here: true from a swipe keeps it showing, and
     * false from onStart or onAction hides it. The delay timer is restarted and any open error
     * dialog is dismissed on every call.
     */
    public final void loadData(boolean ignoreCache) {
        homeViews.showLoading(isActive);
        homeViews.refreshLayout.setRefreshing(ignoreCache);
        delayTimer.markStart();
        dismissErrorDialog();
    }

    @Override
    public void onAction() {
        loadData(false);
    }

    public final void setEventsEnabled(boolean enable) {
        // The bridge is looked up on every call. Removal works only because the same
        // subscriptionCallback instance is passed to both attach and remove.
        HostBridge bridge = getComponent().getLoginApi().getCacheProvider();
        if (enable) {
            bridge.attachController(subscriptionCallback, mainHandler);
        } else {
            bridge.removeController(subscriptionCallback);
        }
    }

    /**
     * An adapter with no overrides, used here only as the handle that is attached to and removed
     * from the bridge.
     */
    public DashboardListener subscriptionCallback = new DashboardListener.DashboardListenerAdapter() {

    };

    @Override
    public int getMenuResId() {
        return R.menu.menu_circlestalk;
    }

    @Override
    public String getScreenName() {
        return TAG13;
    }

    @Override
    public String getToolbarTitle() {

        return getAppContext().getString(R.string.screen_circles_talk);
    }

    @Override
    public String getStartupMessage() {

        return "Chatter";
    }
}
