package webview

import android.content.Context
import app.animation.AppUtils

/**
 * Opens the url in the app's web view screen; nothing happens without a context.
 */
fun Context?.openWebViewWithOptions(url: String?, shouldInstrumentUrls: Boolean, enablePullToRefresh: Boolean) {
    this?.let { AppUtils.openWebViewWithOptions(it, url, shouldInstrumentUrls, enablePullToRefresh) }
}
