/*
 * Runs a web-based SIM activation flow inside a WebView and links certain page events to native
 * screens. onCreate adds the device language as a locale query parameter to the URL from the
 * launching intent and keeps that URL's scheme and authority as the base. It then configures the
 * WebView and installs a client that watches both navigations and subresource requests. A request
 * for the barcode marker under the base opens a barcode scanner, and onActivityResult turns the
 * scanned value into a SIM URL on the same base and loads it. Navigating to a dashboard URL stores
 * the msisdn query value, opens the login and registration screen and finishes this one.
 */
package com.alsabex.selfcare.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.WebViewRefreshListener
import config.ApiConfig
import security.SslErrorDialogs
import logging.Logger2
import app.prefs.AppConfig
import util.ImageLoader
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.login.LoginRegistrationActivity
import com.alsabex.selfcare.v2.login.WebSignUpFragment
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.android.ext.android.inject
import java.net.URL
import java.util.Locale
import webview.FileChooserClient

@Instrumented
class SimActivationActivity : AppCompatActivity() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Resolved lazily through Koin on first access, and used only to save the msisdn when the page
     * redirects to the dashboard.
     */
    private val accountManager: AppConfig by inject()

    private lateinit var toolbarHolder: ToolbarHolder
    lateinit var wvContent: WebView
    lateinit var srlRefresh: SwipeRefreshLayout
    private lateinit var circlesChromeClient: FileChooserClient

    var pageTitle: String? = null
    private var baseUrl = ""
    var origUrl = ""
    /**
     * Set when the scanner is launched and cleared in onActivityResult, so repeated marker
     * requests from the page do not stack several scanner screens.
     */
    private var barcodeScanning = false

    private val barcodeMarker = "loadBarcode"
    private val dashboardPath = "/dashboard"

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SimActivationActivity");
        TraceMachine.enterMethod(null, "SimActivationActivity#onCreate", null);
            super.onCreate(savedInstanceState)
            setContentView(R.layout.fragment_web_view)

            wvContent = findViewById(R.id.wvContent)
            srlRefresh = findViewById(R.id.srlRefresh)

            pageTitle = intent.getStringExtra("x-title")
            // A missing extra becomes an empty string, which fails isValidUrl, so nothing is
            // loaded and the URL constructor below throws into the catch.
            origUrl = intent.getStringExtra("x-url") ?: ""

            try {
                if (URLUtil.isValidUrl(origUrl)) {
                    var language = Locale.getDefault().language
                    // Java reports Indonesian with the legacy code "in"; send "id" instead
                    if ("id" == "id" && language == "in") {
                        language = "id"
                    }
                    // For example, a URL with path /activate and device language "in" becomes
                    // /activate?locale=id; existing query parameters are kept and this one is
                    // appended.
                    val uri = Uri.parse(origUrl).buildUpon()
                        .appendQueryParameter("locale", language).build()
                    origUrl = uri.toString()
                }

                val url = URL(origUrl)
                baseUrl = url.protocol + "://" + url.authority
            } catch (e: Exception) {
                e.printStackTrace()
            }

            toolbarHolder = ToolbarHolder(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)

            // Handles page file-chooser requests; its result arrives through the onActivityResult
            // forwarding at the end of that method.
            circlesChromeClient = FileChooserClient(this, false) { _, _ -> }

            wvContent.apply {
                val settings = settings
                settings.run {
                    javaScriptCanOpenWindowsAutomatically = true
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = true
                    databaseEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                webChromeClient = circlesChromeClient
                webViewClient = object : WebViewClient() {

                    override fun onPageFinished(webView: WebView?, url: String?) {
                        // A title passed in the intent takes precedence over the page's own title.
                        toolbarHolder.titleView?.text = pageTitle ?: webView?.title
                        srlRefresh.isRefreshing = false
                    }

                    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                        srlRefresh.isRefreshing = true
                    }

                    override fun onReceivedSslError(
                        webView: WebView?, handler: SslErrorHandler?, error: SslError?
                    ) {
                        SslErrorDialogs.show(this@apply.context, error)
                        srlRefresh.isRefreshing = false
                    }

                    // Returning false lets the WebView load http and https URLs itself, while true
                    // means the app has handled a null URL or any other scheme.
                    override fun shouldOverrideUrlLoading(
                        webView: WebView?, requestUrl: String?
                    ): Boolean {
                        Logger2.log("override url $requestUrl")
                        if (requestUrl != null) {
                            if (requestUrl.startsWith("http")) {
                                // The match is case-insensitive and can hit anywhere in the URL,
                                // including the query; false is still returned afterwards, so the
                                // WebView may begin loading while the activity finishes.
                                if (requestUrl.contains(dashboardPath, true)) {
                                    val parsed = Uri.parse(requestUrl)
                                    // getQueryParameter returns null when msisdn is absent, and
                                    // that null is passed on to saveMsisdn.
                                    val msisdn = parsed.getQueryParameter("msisdn")
                                    accountManager.saveMsisdn(msisdn)
                                    startActivity(
                                        Intent(
                                            this@SimActivationActivity,
                                            LoginRegistrationActivity::class.java
                                        )
                                    )
                                    finish()
                                }
                                return false
                            } else {
                                webView?.stopLoading()
                                try {
                                    // URI_INTENT_SCHEME parses intent: URIs; adding BROWSABLE and
                                    // clearing the component and selector mean that only
                                    // activities accepting browsable links can receive it, rather
                                    // than an explicit target named in the URI.
                                    val intent = Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME)
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.component = null
                                    intent.selector = null
                                    startActivity(intent)
                                } catch (ex: Exception) {
                                    // Reached when the URI cannot be parsed or no installed
                                    // activity can handle it.
                                    ImageLoader.showToast(
                                        this@SimActivationActivity,
                                        R.string.referal_code_platform_not_installed
                                    )
                                }
                            }
                        }
                        return true
                    }

                    // Called for every resource the page fetches, not only navigations, and on a
                    // WebView worker thread; it always returns the default response, so the
                    // scanner launch is its only effect.
                    override fun shouldInterceptRequest(
                        webView: WebView?, url: String?
                    ): WebResourceResponse? {
                        if (url != null) {
                            try {
                                Logger2.log("intercept url $url")
                                // The page requests the barcode marker when it wants a SIM scan
                                if (url.contains(barcodeMarker, true) &&
                                    url.contains(baseUrl) && !barcodeScanning
                                ) {
                                    barcodeScanning = true
                                    startActivityForResult(Intent(
                                        this@SimActivationActivity,
                                        BarCodeCaptureActivity::class.java
                                    ), WebSignUpFragment.RC_BARCODE_CAPTURE)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        return super.shouldInterceptRequest(webView, url)
                    }
                }
                if (URLUtil.isValidUrl(origUrl)) {
                    loadUrl(origUrl)
                }
            }
            srlRefresh.setOnRefreshListener(WebViewRefreshListener(this))
        TraceMachine.exitMethod();
    }

    /**
     * Handles the scanner result and passes every result on to the file-chooser client.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == WebSignUpFragment.RC_BARCODE_CAPTURE) {
            barcodeScanning = false
            // A cancelled or failed scan backs out through onBackPressed, which steps back in the
            // WebView history or closes the screen.
            if (resultCode == Activity.RESULT_OK) {
                intent?.let { intent ->
                    val barcodeResult = intent.getStringExtra("barcode_result")
                    barcodeResult?.let {
                        Logger2.log("barcodeResult: $it")
                        if (!TextUtils.isEmpty(barcodeResult)) {
                            val urlWithoutProtocol = barcodeResult
                                .replace("http://", "")
                                .replace("https://", "")
                            val url = "$baseUrl/${ApiConfig.DEFAULT_API_URL}/sim?iccid=$urlWithoutProtocol"
                            Logger2.log("barcode url : $url")
                            wvContent.loadUrl(url)
                        }
                    }
                }
            } else {
                onBackPressed()
            }
        }
        // Forwarded for every request code, so file-chooser results reach the chrome client as
        // well as scan results.
        circlesChromeClient.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * The system back button walks the WebView history before it leaves the activity.
     */
    override fun onBackPressed() {
        if (wvContent.canGoBack()) {
            wvContent.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            // The toolbar close button calls the superclass directly, skipping the WebView history
            // and closing the screen at once.
            super.onBackPressed()
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Reports the start and stop lifecycle to the New Relic agent's application state monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Looks up the toolbar views in the owner's inflated layout, all of them nullable, so it must
     * be created after setContentView; it installs the toolbar as the action bar with a close icon
     * and hides the subtitle.
     */
    class ToolbarHolder(owner: AppCompatActivity) {
        val toolbar = owner.findViewById<Toolbar?>(R.id.toolbar)
        val titleView = owner.findViewById<TextView?>(R.id.toolbar_title)
        val subtitleView = owner.findViewById<TextView?>(R.id.toolbar_subtitle)
        init {
            owner.setSupportActionBar(toolbar)
            toolbar?.setNavigationIcon(R.drawable.ic_close_black_24dp)
            subtitleView?.visibility = View.GONE
        }
    }
}
