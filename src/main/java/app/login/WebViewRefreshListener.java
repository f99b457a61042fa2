/*
 * Pull-to-refresh handler that reloads the sign-up fragment's web view. It fails if the web view
 * has not been set yet.
 */
package app.login;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.Preconditions;
import com.alsabex.selfcare.v2.login.WebSignUpFragment;

public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebSignUpFragment fragment;

    public WebViewRefreshListener(WebSignUpFragment webSignUpFragment) {
        this.fragment = webSignUpFragment;
    }

    @Override
    public final void onRefresh() {
        WebSignUpFragment webSignUpFragment = this.fragment;
        Preconditions.checkNotNullParameter(webSignUpFragment, "this$0");
        WebView webView = webSignUpFragment.webView;
        // The web view field is filled by the fragment; a refresh before that throws an
        // uninitialized-property error naming wvContent.
        if (webView != null) {
            webView.reload();
        } else {
            Preconditions.throwUninitialized("wvContent");
            throw null;
        }
    }
}
