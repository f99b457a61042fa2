/*
 * WebView download listener that acts only on PDF downloads: on Android M and later it passes the
 * download URL to the fragment as a VIEW intent, and on older versions it loads a docs viewer page
 * in the same WebView instead. Downloads of any other type are ignored.
 */
package webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import app.core.Preconditions;
import app.measurement.StringBuilders;

import com.alsabex.selfcare.util.webview.WebViewFragment;

public final class PdfDownloadListener implements DownloadListener {

    public final WebViewFragment fragment;

    public final WebView webView;

    public final WebViewConfig config;

    public PdfDownloadListener(WebViewFragment fragment, WebView webView, WebViewConfig config) {
        this.fragment = fragment;
        this.webView = webView;
        this.config = config;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        WebViewFragment fragment = this.fragment;
        WebView webView = this.webView;
        WebViewConfig config = this.config;
        int defaultValue = WebViewFragment.defaultValue;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(webView, "$this_apply");
        Preconditions.checkNotNullParameter(config, "$config");
        // Only an exact "application/pdf" matches; a type with extra parameters or different case
        // falls through and nothing happens.
        if (Preconditions.equalsNullable(mimetype, "application/pdf")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.openIntent(new Intent("android.intent.action.VIEW", Uri.parse(url)), true);
            } else {
                // The viewer address gets the config's original page URL appended, not the
                // download url passed to this method.
                webView.loadUrl(StringBuilders.newBuilder("http://docs.google.com/viewerng/viewer?url=").append(config.getOrigUrl()).toString());
            }
        }
    }
}
