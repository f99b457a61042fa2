package app.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import app.core.Preconditions;

/**
 * Key listener giving the order web view browser-style back navigation.
 */
public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final OrderSimActivity holder;

    public WebViewBackKeyListener(OrderSimActivity orderSimActivity) {
        this.holder = orderSimActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        OrderSimActivity orderSimActivity = this.holder;
        Preconditions.checkNotNullParameter(orderSimActivity, "this$0");
        // Back key pressed down: navigate back in the web view history if possible
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = orderSimActivity.mWebView;
            if (webView != null) {
                if (webView.canGoBack()) {
                    WebView webView2 = orderSimActivity.mWebView;
                    if (webView2 != null) {
                        webView2.goBack();
                        return true;
                    } else {
                        Preconditions.throwUninitialized("mWebView");
                        throw null;
                    }
                }
            } else {
                // Throws if the web view was never initialised.
                Preconditions.throwUninitialized("mWebView");
                throw null;
            }
        }
        // False when there was no history to go back to, so the back key still reaches the activity;
        // at the first page this lets it close.
        return false;
    }
}
