/*
 * Steers a WebView showing authenticated pages: it reports loading and title changes through
 * WebViewCallbacks, answers HTTP auth and SSL errors, and decides for each navigation whether the
 * WebView loads the URL or the app handles it. Auth tokens found in URL query parameters are
 * stored in the session, but only when they come from the configured base URL's host. Navigation
 * rules run in a fixed order, so a URL matched early never reaches later rules, including the
 * optional click-stream instrumentation.
 */
package webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.instrumentation.ClickStreamTracker
import app.prefs.AppConfig
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.id.R
import com.google.gson.JsonObject
import logging.Logger2
import org.koin.java.KoinJavaComponent

class AuthWebViewClient(
    private val callbacks: WebViewCallbacks,
    private val config: WebViewConfig
) : WebViewClient() {
    private val inAppConfig: app.config2.AppConfig by KoinJavaComponent.inject(app.config2.AppConfig::class.java)

    interface WebViewCallbacks {
        fun onExitUrlReached()
        fun onSslError(error: SslError?)
        fun setLoading(isLoading: Boolean)
        fun openBrowser(translatedURL: String)
        fun onTitleReceived(title: String?)
        fun openIntent(intent: Intent, removeCacheAndHistory: Boolean)
        fun onLoggedOut()
        fun getSession(): AppConfig
    }

    // Only a page of the app's own server (the configured base URL's host) may hand over a token.
    private fun handleAuthToken(url: String?, origin: String? = url) {
        try {
            val authToken = Uri.parse(url).getQueryParameter("auth_token")
            authToken?.let {
                val trustedHost = Uri.parse(inAppConfig.baseUrl).host
                if (authToken.isNotEmpty() && authToken != callbacks.getSession().readAuthToken() &&
                    trustedHost != null && trustedHost.equals(Uri.parse(origin).host, ignoreCase = true)) {
                    callbacks.getSession().saveAuthToken(it)
                }
            }
        } catch (err: Exception) {
            Logger2.tree.error("Error in getQueryParameter: ${err.message}")
        }
    }

    /**
     * The URI is parsed in intent-scheme form; clearing component and selector leaves the intent
     * to resolve only by its action, data and categories.
     */
    private fun parseBrowsableIntent(uri: String?): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Here the URL is its own origin, so only a navigation to the base URL host can store a
        // token.
        handleAuthToken(url)
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        callbacks.onTitleReceived(view?.title)
        callbacks.setLoading(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        callbacks.setLoading(true)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
        // Without configured credentials the challenge is cancelled.
        config.basicAuthParam?.run {
            handler.proceed(username, pw)
        } ?: handler.cancel()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
        callbacks.setLoading(false)
        // With a known original URL, the page is handed to an external app through ACTION_VIEW in
        // a new task; otherwise the host receives the error.
        val currentUrl = view?.originalUrl
        if (currentUrl != null) {
            val openBrowserIntent = Intent(Intent.ACTION_VIEW, currentUrl.toUri())
            openBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callbacks.openIntent(openBrowserIntent, false)
        } else {
            callbacks.onSslError(error)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        val branchScheme = view?.context?.getString(R.string.branch_scheme)
        val requestedUrl = Uri.parse(url)
        val urlPath = requestedUrl.path ?: ""

        if (config.exitUrl?.let {
                url?.contains(it)
            } == true) {
            callbacks.onExitUrlReached()
            return true
        }
        if (urlPath.contains("logged_out")) {
            callbacks.onLoggedOut()
            return true // Nothing else to do
        }
        if (requestedUrl.scheme == "browser") {
            callbacks.openBrowser(requestedUrl.toString().replace("browser", "https"))
            return true
        }
        if (requestedUrl.scheme == "webfront") {
            // The token's origin is the page currently shown, not the webfront URL itself.
            handleAuthToken(url, view?.url)
            return true
        }
        if (config.shouldInstrumentUrls) {
            val eventMeta = JsonObject()
            eventMeta.addProperty("url", url)
            ClickStreamTracker.send(
                "da07fca8-c271-4f06-9cdf-30b6d9d0b89e",
                ViewIdentifierType.moviesWebTracking,
                null,
                UserAction.browse,
                null,
                eventMeta
            )
        }
        if (requestedUrl.host == branchScheme) {
            view?.stopLoading()
            val finalUrl = if (callbacks.getSession().supportsHttpsLinks()) {
                url
            } else {
                url!!.replace("https", "circles")
            }
            val intent = parseBrowsableIntent(finalUrl)
            callbacks.openIntent(intent, true)
            return true
        }
        // Any other scheme not starting with http, such as tel or mailto, goes to an outside app;
        // a URL with no scheme falls through.
        if (requestedUrl.scheme?.let { schema ->
                !schema.startsWith(
                    "http"
                )
            } == true) {
            view?.stopLoading()
            val intent = parseBrowsableIntent(url)
            callbacks.openIntent(intent, false)
            return true
        }
        // Returning false lets the WebView load http and https URLs itself.
        return false
    }
}
