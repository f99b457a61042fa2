/*
 * Key listener for the web view: a back key-down steps back through the WebView's history and,
 * once none is left, closes the fragment with result 0. Other keys return false and are left to
 * normal handling.
 */
package webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import app.core.Preconditions;

import com.alsabex.selfcare.util.webview.WebViewFragment;

public final class WebViewBackKeyListener implements View.OnKeyListener {

    public final WebView webView;

    public final WebViewFragment fragment;

    public WebViewBackKeyListener(WebView webView, WebViewFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        WebView webView = this.webView;
        WebViewFragment fragment = this.fragment;
        int defaultValue = WebViewFragment.defaultValue;
        Preconditions.checkNotNullParameter(webView, "$this_apply");
        Preconditions.checkNotNullParameter(fragment, "this$0");
        // Only a key-down of the back key is handled, so the matching key-up
        // does not trigger a second back.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // After loading page A then page B, the first back shows A and the second closes the
        // fragment.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Preconditions.checkNotNullMessage(view, "v");
            (fragment).closeWithResult(0);
        }
        // True consumes the back key-down.
        return true;
    }
}
