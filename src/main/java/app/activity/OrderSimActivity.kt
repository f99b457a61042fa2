/*
 * Shows a store purchase page in a WebView, starting from a default domain that intent extras can
 * override. onCreate reads the extras, configures the WebView and loads the page, sending the
 * stored session key as an X-AUTH header when asked to. OrderWebViewClient then keeps navigation
 * inside the WebView, answers HTTP auth for the start host, opens the barcode capture screen for
 * barcode links, and on load errors swaps the WebView for a tappable error layout. Back presses
 * step through page history before they leave the activity.
 */
package app.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import app.config.BuildSettings
import app.prefs.AppConfig
import app.ui.click.ActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.activity.BarCodeCaptureActivity
import java.util.HashMap

class OrderSimActivity : Activity() {
    lateinit var mWebView: WebView

    /**
     * Default start address. onCreate may replace it, and the auth check in OrderWebViewClient
     * compares against whatever value it holds at that moment.
     */
    var url = String.format("https://%s?purchaseFlow=true&reset=true", "id-shop.store.example")
    lateinit var errorLayout: RelativeLayout

    /**
     * Set only from the addSessionKey extra; it decides whether the first load carries the X-AUTH
     * header.
     */
    var hasSessionKey = false

    /**
     * Walks back through page history first, so the activity only closes on a back press when no
     * history is left.
     */
    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_indonesia)

        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("addSessionKey"))
                hasSessionKey = intent.getBooleanExtra("addSessionKey", false)

            if (intent.hasExtra("url"))
                url = intent.getStringExtra("url") ?: ""

            if (intent.hasExtra("domain"))
                url = String.format("https://%s?purchaseFlow=true&reset=true", intent.getStringExtra("domain"))
        }
        mWebView = findViewById(R.id.web_view)
        errorLayout = findViewById(R.id.error_layout)
        errorLayout.setOnClickListener(ActionClickListener(this, 2))
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        mWebView.webViewClient = WebViewClient()
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        mWebView.setInitialScale(50)
        if (webSettings != null) {
            webSettings.loadWithOverviewMode = true
        }
        if (webSettings != null) {
            webSettings.useWideViewPort = true
        }
        mWebView.webViewClient = OrderWebViewClient()

        mWebView.requestFocus()
        mWebView.setOnKeyListener(WebViewBackKeyListener(this))

        // Only this first load carries the header. Later navigations go through
        // shouldOverrideUrlLoading, which calls loadUrl without extra headers.
        if (hasSessionKey) {
            val extraHeaders = HashMap<String, String>()
            extraHeaders["X-AUTH"] = AppConfig.getInstance().sessionKey
            mWebView.loadUrl(url, extraHeaders)
        } else {
            mWebView.loadUrl(url)
        }
    }

    inner class OrderWebViewClient : WebViewClient() {

        /**
         * Hides the page, then fades the error layout's alpha to 1 over 400 ms after a 100 ms
         * delay.
         */
        private fun loadErrorView() {
            mWebView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
            errorLayout.animate()?.setStartDelay(100)?.setDuration(400)?.alpha(1f)
        }

        /**
         * Build credentials are offered only when the challenging host equals the host of the
         * current start url, ignoring case. Any other host has its request cancelled.
         */
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
            if (host.equals(Uri.parse(this@OrderSimActivity.url).host, ignoreCase = true)) {
                handler.proceed(BuildSettings.httpAuthUser, BuildSettings.httpAuthPassword)
            } else {
                handler.cancel()
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            loadErrorView()
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * Runs for each resource request. A url containing both loadBarcode and store.example
         * starts BarCodeCaptureActivity with the whole request url as its data, not the dl
         * parameter. The request still gets default handling, and any exception while parsing is
         * printed and ignored.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            try {
                if (url.contains("loadBarcode") && url.contains("store.example")) {
                    val u = Uri.parse(url)
                    val barcodeUrl = u.getQueryParameter("dl")
                    val barcodeUri = Uri.parse(barcodeUrl)

                    if (barcodeUri != null) {
                        val intent = Intent(this@OrderSimActivity, BarCodeCaptureActivity::class.java)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return super.shouldInterceptRequest(view, url)
        }

        /**
         * Any valid url is loaded in this same WebView and reported as handled. Invalid ones are
         * left to the WebView's default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (URLUtil.isValidUrl(url)) {
                mWebView.loadUrl(url)
                return true
            } else {
                return false
            }
        }
    }
}
