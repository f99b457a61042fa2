package app.observers3;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import app.core.Preconditions;

import com.alsabex.selfcare.dashboard.telco.view.cards.CvsWebViewFragment;

/**
 * Key listener for a fragment's web view that turns the back key into web-history navigation when
 * the page has somewhere to go back to.
 */
public final class CvsWebViewKeyListener implements View.OnKeyListener {
    public final CvsWebViewFragment fragment;

    @Override
    public final boolean onKey(View view, int i2, KeyEvent keyEvent) {
        CvsWebViewFragment cvsWebViewFragment = this.fragment;
        int n = CvsWebViewFragment.SOURCE_ID;
        Preconditions.checkNotNullParameter(cvsWebViewFragment, "this$0");
        // Acts only on the key-down action of the back key, so one press steps back once
        // rather than once per action.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i2 == KeyEvent.KEYCODE_BACK) {
            WebView webView = cvsWebViewFragment.getWebView();
            Boolean bl3 = webView != null ? webView.canGoBack() : null;
            // A missing web view yields null here and fails this check, so the listener must not
            // run before the view exists.
            Preconditions.checkNotNull(bl3);
            if (bl3.booleanValue()) {
                WebView webView2 = cvsWebViewFragment.getWebView();
                if (webView2 != null) {
                    webView2.goBack();
                }
                return true;
            }
        }
        // Returns false when the page had nowhere to go back to, so the host's own back handling
        // still runs.
        return false;
    }

    public CvsWebViewKeyListener(CvsWebViewFragment cvsWebViewFragment) {
        this.fragment = cvsWebViewFragment;
    }
}
