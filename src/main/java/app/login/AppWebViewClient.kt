/*
 * Steers a login WebView. Visited URLs and link clicks are checked for auth_token query values,
 * which go into the Host's SessionStore. Special schemes and paths become LoginEvents sent through
 * the Host's LoginViewModel, while page start and finish toggle the Host's loading state. Both URL
 * hooks bail out while Host.isReady() is false. When allowedAuthority is set, tokens are taken
 * only from URLs on that authority, and clicks to other authorities go to Host.navigateTo.
 */
package app.login

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.login.LoginViewModel.LoginEvent
import logging.Logger2
import session.SessionStore

class AppWebViewClient(val host: Host, val navigator: LoginStateCallbacks) : WebViewClient() {

    // When set, links to any other authority are handed to the host instead of loading here
    @JvmField
    var allowedAuthority: String? = null

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (!host.isReady())
        {
            Logger2.logger.log("JS async call! Ignoring URL override")
            return
        }
        val uri = Uri.parse(url)
        val auth = uri.getQueryParameter("auth_token")
        // A token is stored only if the visited URL's authority matches allowedAuthority, or if
        // none is set.
        if (auth != null && isAllowedOrigin(url)) {
            host.getAuthTokenStore().setSessionToken(auth)
        }
        // Any path containing "dashboard" skips to login; a null path is ignored.
        uri.path?.contains("dashboard")?.let {
            if (it) host.getActionDispatcher().load(false, LoginEvent.SkipToLogin)
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView?, url: String?)
    {
        host.setLoading(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    {
        host.setLoading(true)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        if (!host.isReady())
        {
            Logger2.logger.log("JS async call! Ignoring URL override")
            // Returning true cancels the load, so clicks are dropped until the host is ready.
            return true
        }
        val uri = Uri.parse(url)
        val secondSegment = uri.path ?: ""

        if (uri.scheme == "browser") {
            host.getActionDispatcher().load(false, LoginEvent.ShowError(uri.toString().replace("browser", "https")))
        } else if (uri.scheme == "webfront") {
            // The origin check uses the page currently shown, not the webfront URL itself.
            if (isAllowedOrigin(view.url)) {
                uri.getQueryParameter("auth_token")?.let {
                    host.getAuthTokenStore().setSessionToken(it)
                }
            }
        }
        else if (secondSegment.contains("logged_out") || secondSegment.contains("closewebview"))
        {
            host.getActionDispatcher().load(false, LoginEvent.Dismiss)
        }
        else if (uri.host == "accounts.google.com") {
            host.openAccountsSignIn()
        } else if (secondSegment.contains("loadBarcode") && !navigator.canSubmit()) {
            navigator.onSubmit()
        } else {
            // Returning false lets the WebView load the URL itself.
            return when {
                allowedAuthority != null &&
                        uri.authority != allowedAuthority -> {
                    host.navigateTo(url!!)
                    true
                }
                else -> false
            }
        }
        return true
    }

    /**
     * With no allowedAuthority every URL passes; otherwise a null URL fails and others need an
     * exact authority match, port included.
     */
    private fun isAllowedOrigin(url: String?): Boolean {
        val authority = allowedAuthority ?: return true
        return url != null && Uri.parse(url).authority == authority
    }

    interface Host
    {
        fun isReady(): Boolean
        fun setLoading(loading: Boolean)
        fun openAccountsSignIn()
        fun navigateTo(url: String)
        fun getActionDispatcher(): LoginViewModel
        fun getAuthTokenStore(): SessionStore
    }
}
