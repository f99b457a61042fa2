/*
 * Shows the bill payment page in a web view. Once the view exists, it calls payAllBills, sets up
 * the web view, then observes three LiveData streams: HTML to render inline, a loading flag for
 * the progress view, and error details for the error layout. CvsWebViewClient keeps valid links in
 * the web view and shows progress while a page loads. On a load error, it swaps the web view for a
 * fading-in error layout. View lookups return null while no view exists.
 */
package com.alsabex.selfcare.dashboard.telco.view.cards

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import ef.bills.BillHistoryViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CvsWebViewFragment : BaseFragment() {

    private val viewModel: BillHistoryViewModel by viewModel()
    /**
     * These lookups run on every access against the current view, and give null while there is
     * none.
     */
    val mWebView by viewLookup<WebView>(R.id.cvs_web_view)
    /** The same lookups as held lazily, for the Java observers (errorViewLazy.getValue()). */
    @JvmField val errorViewLazy = viewLookup<View>(R.id.error_layout)
    val errorView by errorViewLazy
    @JvmField val errorTitleLazy = viewLookup<TextView>(R.id.error_title)
    val errorTitle by errorTitleLazy
    @JvmField val errorMessageLazy = viewLookup<TextView>(R.id.error_message)
    val errorMessage by errorMessageLazy
    @JvmField val progressLazy = viewLookup<View>(R.id.loading_progress)
    val progress by progressLazy

    /**
     * Reports itself as always initialized because nothing is cached, so every read of value runs
     * findViewById again.
     */
    private fun <T : View> viewLookup(id: Int): Lazy<T?> = object : Lazy<T?> {
        override val value: T? get() = view?.findViewById(id)
        override fun isInitialized(): Boolean = true
    }

    /** The page's web view (Java: getWebView()). */
    val webView: WebView? get() = mWebView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cvs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the observers below are registered. LiveData gives a newly active observer
        // its latest value, so an early result is not lost.
        viewModel.payAllBills()
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            setSupportZoom(true)
        }
        mWebView?.setInitialScale(50)

        mWebView?.settings?.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // Without a client, the web view would hand link clicks to another app; CvsWebViewClient
        // keeps them here.
        mWebView?.webViewClient = CvsWebViewClient()
        // Focus is needed for the key listener below to receive the back key.
        mWebView?.requestFocus()

        // back key walks the page history while there is one
        mWebView?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && mWebView?.canGoBack() == true) {
                mWebView?.goBack()
                true
            } else {
                // Any other key, or back with no history left, is not consumed and reaches the
                // activity.
                false
            }
        }

        // The page comes as HTML, loaded inline; an error is shown in the error layout.
        viewModel.summaryLiveData.observe(viewLifecycleOwner) { response ->
            mWebView?.loadDataWithBaseURL(null, response.html, "text/html", "UTF-8", null)
        }
        // Shows progress while the flag is true. GONE rather than INVISIBLE frees its layout space
        // when the flag is false.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { response ->
            progress?.visibility = if (response) View.VISIBLE else View.GONE
        }

        // The web view is left visible here, unlike in onReceivedError, so the error layout shows
        // alongside it.
        viewModel.detailLiveData.observe(viewLifecycleOwner) { cvsResponse ->
            errorTitle?.text = cvsResponse.title
            errorMessage?.text = cvsResponse.message
            errorView?.visibility = View.VISIBLE
        }
    }

    override fun getToolbarTitle(): String? = context?.getString(R.string.cvs_title)

    override fun getScreenName(): String = CvsWebViewFragment::class.java.simpleName

    override fun getStartupMessage(): String = CvsWebViewFragment::class.java.simpleName

    companion object {
        /** Read by the Java observers of this screen; not used otherwise. */
        const val SOURCE_ID = 0
    }

    inner class CvsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true tells the WebView this method handled the load. For an invalid URL,
            // false lets the WebView go on with the load itself.
            return if (URLUtil.isValidUrl(url)) {
                mWebView?.loadUrl(url)
                true
            } else {
                false
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progress?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Paired with onPageFinished, so progress spans each load, including links reloaded by
            // shouldOverrideUrlLoading.
            progress?.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            mWebView?.visibility = View.GONE

            errorView?.visibility = View.VISIBLE
            // Each animate() call returns the view's same animator, so the 100 ms delay and 400 ms
            // duration apply to the alpha fade started next.
            errorView?.animate()?.startDelay = 100
            errorView?.animate()?.duration = 400
            errorView?.animate()?.alpha(1.0f)

            progress?.visibility = View.GONE
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

}
