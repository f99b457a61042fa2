/*
 * Sends WebView download requests to whichever installed app can view the URL, instead of
 * downloading inside the app. Only the URL builds the view intent; the user agent, content
 * disposition and MIME type are only null-checked.
 */
package app.consent.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.core.Preconditions;

import com.alsabex.selfcare.v2.consent.ConsentWebView;

public final class ConsentDownloadListener implements DownloadListener {
    public final Context context;

    public ConsentDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = this.context;
        int defaultValue = ConsentWebView.DEFAULT_VALUE;
        // Each string parameter is passed to the precondition check before the URL is parsed, and
        // contentLength is never read.
        Preconditions.checkNotNullParameter(context, "$context");
        Preconditions.checkNotNullParameter(url, "url");
        Preconditions.checkNotNullParameter(userAgent, "userAgent");
        Preconditions.checkNotNullParameter(contentDisposition, "contentDisposition");
        Preconditions.checkNotNullParameter(mimetype, "mimetype");
        Uri uri = Uri.parse(url);
        try {
            // When no installed app can handle the URI, the exception is caught and nothing else
            // happens.
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            // No installed app handles this URL; the download is ignored.
        }
    }
}
