/*
 * Pull-to-refresh handler for the SIM activation web view. It reloads the activity's original URL,
 * not whatever page the web view currently shows.
 */
package app.activity;

import android.webkit.URLUtil;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Preconditions;

import com.alsabex.selfcare.ui.activity.SimActivationActivity;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SimActivationActivity activity;

    public WebViewRefreshListener(SimActivationActivity simActivationActivity) {
        this.activity = simActivationActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SimActivationActivity simActivationActivity = this.activity;
        int zero = SimActivationActivity.ZERO;
        Preconditions.checkNotNullParameter(simActivationActivity, "this$0");
        String str = simActivationActivity.getOrigUrl();
        Preconditions.checkNotNullParameter(str, "url");
        // URLUtil.isValidUrl rejects null, empty and scheme-less strings, so an unset or malformed
        // URL leaves the page as it is.
        if (URLUtil.isValidUrl(str)) {
            simActivationActivity.getWvContent().loadUrl(str);
        }
    }
}
