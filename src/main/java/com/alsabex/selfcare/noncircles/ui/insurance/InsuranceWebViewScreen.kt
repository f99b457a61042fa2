/*
 * Shows a web page in a WebView and swaps between a loading spinner, the page and an error layout
 * as the page loads or fails. onViewCreated configures the WebView, attaches the inner client and
 * the key listener, then loads the "url" argument, falling back to a string resource. The inner
 * client keeps valid link targets inside the same WebView and drives the spinner and error views
 * from the page callbacks. Views are looked up from the current layout on each access, so the
 * client works only while the fragment's view exists.
 */
package com.alsabex.selfcare.noncircles.ui.insurance

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.ui.insurance.InsuranceWebViewKeyListener

class InsuranceWebViewScreen : BaseFragment() {

    /**
     * These resolve their view from the current layout on every read, so they follow a recreated
     * view; before onCreateView and after onDestroyView they hold null.
     */
    private val webViewLazy get() = lazyOf(view?.findViewById<WebView>(R.id.insurance_web_view))
    val mWebView: WebView? get() = webViewLazy.value
    private val errorViewLazy get() = lazyOf(view?.findViewById<View>(R.id.error_layout))

    private val progressViewLazy
        get() = lazyOf(view?.findViewById<View>(R.id.loading_progress))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_insurance_find_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            setSupportZoom(true)
        }
        // The initial scale is a percentage, so pages open at half size; with overview mode and a
        // wide viewport they open zoomed out to fit.
        mWebView?.setInitialScale(50)
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.useWideViewPort = true
        // The client is attached before loadUrl so its spinner and error handling also cover the
        // first page.
        mWebView?.webViewClient = InsuranceWebViewClient()
        mWebView?.requestFocus()
        mWebView?.setOnKeyListener(InsuranceWebViewKeyListener(this))
        // A fragment built without a "url" argument, or with a null options bundle from
        // newInstance, opens the home page from resources.
        val url = arguments?.getString("url") ?: getString(R.string.circles_home_page_url)
        mWebView?.loadUrl(url)
    }

    inner class InsuranceWebViewClient : WebViewClient() {
        /**
         * A true result tells the WebView the load was handled here, and the URL is then loaded
         * into the same WebView. A link such as tel:123 fails URLUtil.isValidUrl, returns false
         * and is left to the WebView's default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (URLUtil.isValidUrl(url)) {
                mWebView?.loadUrl(url)
                true
            } else {
                false
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // On a failed load the page is hidden and the error layout is shown and animated to
            // full opacity over 400 ms after a 100 ms delay. The spinner is also hidden, since
            // onPageFinished may not have cleared it.
            mWebView?.visibility = View.GONE
            errorViewLazy.value?.visibility = View.VISIBLE
            errorViewLazy.value?.animate()?.setStartDelay(100)?.setDuration(400)?.alpha(1f)
            progressViewLazy.value?.visibility = View.GONE
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start shows the spinner, including loads started from
            // shouldOverrideUrlLoading.
            progressViewLazy.value?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressViewLazy.value?.visibility = View.GONE
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.profile_insurance_title)
    }

    override fun getScreenName(): String {
        return "InsuranceWebViewScreen"
    }

    override fun getStartupMessage(): String {
        return "InsuranceWebViewScreen"
    }

    companion object {
        const val STATE_NONE = 0

        /**
         * The options bundle becomes the fragment's arguments, which onViewCreated reads for
         * "url".
         */
        @JvmStatic
        fun newInstance(options: Bundle?): InsuranceWebViewScreen {
            val fragment = InsuranceWebViewScreen()
            fragment.arguments = options
            return fragment
        }
    }
}
