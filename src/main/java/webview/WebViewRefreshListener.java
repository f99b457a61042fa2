/*
 * Swipe-to-refresh listener that reloads the config's original URL in the web view held by the
 * fragment's binding, rather than reloading the current page.
 */
package webview;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.FragmentWebViewBinding;
import app.core.Preconditions;

import com.alsabex.selfcare.util.webview.WebViewFragment;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final WebViewFragment fragment;

    public final WebViewConfig config;

    public WebViewRefreshListener(WebViewFragment fragment, WebViewConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WebViewFragment fragment = this.fragment;
        WebViewConfig config = this.config;
        int defaultValue = WebViewFragment.defaultValue;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(config, "$config");
        // The binding can be null, which leads to the throwUninitialized call below instead of a
        // load.
        FragmentWebViewBinding binding = fragment.binding;
        if (binding != null) {
            WebView webView = binding.wvContent;
            // Reloading the original URL leaves any page reached by navigating inside the web view
            // and returns to the start page.
            String str = config.getOrigUrl();
            Preconditions.checkNotNull(str);
            webView.loadUrl(str);
            return;
        }
        Preconditions.throwUninitialized("binding");
        throw null;
    }
}
