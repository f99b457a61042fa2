/*
 * Lets the back key step back through the insurance screen's web view history, and leaves the key
 * to other handlers once that history is used up.
 */
package app.ui.insurance;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceWebViewScreen;

import kotlin.jvm.internal.Intrinsics;

public final class InsuranceWebViewKeyListener implements View.OnKeyListener {

    public final InsuranceWebViewScreen screen;

    public InsuranceWebViewKeyListener(InsuranceWebViewScreen insuranceWebViewScreen) {
        this.screen = insuranceWebViewScreen;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        InsuranceWebViewScreen insuranceWebViewScreen = this.screen;
        Intrinsics.checkNotNullParameter(insuranceWebViewScreen, "this$0");
        // Only back key presses count. Key-up events and all other keys return false, so those
        // events are not consumed.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        WebView webView = insuranceWebViewScreen.getMWebView();
        Boolean valueOf = webView != null ? Boolean.valueOf(webView.canGoBack()) : null;
        // A screen without a web view makes this throw NullPointerException. When there is no page
        // to return to, returning false lets the back press go on to other handlers.
        Intrinsics.checkNotNull(valueOf);
        if (!valueOf.booleanValue()) {
            return false;
        }
        WebView webView2 = insuranceWebViewScreen.getMWebView();
        if (webView2 != null) {
            webView2.goBack();
            // Returns true after going back, so the key is consumed and other back
            // handlers do not run.
            return true;
        }
        return false;
    }
}
