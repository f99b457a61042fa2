/*
 * Parcelable settings for a WebView screen: start URL and title, exit URL, basic auth credentials
 * and behaviour switches.
 */
package webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebViewConfig (
    val origUrl: String?,
    val origTitle: String?,
    val exitUrl: String?,
    val basicAuthParam: BasicAuthParam?,
    val shouldInstrumentUrls: Boolean,
    val isPullToRefreshEnabled: Boolean,
    val xAuthRequired: Boolean
) : Parcelable
