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
     * These lookups run on first access and are then kept, so touching them before the view exists
     * caches null for good.
     */
    val mWebView by lazy {
        val root = this.view
        root?.findViewById<WebView>(R.id.cvs_web_view)
    }
    val errorView by lazy {
        val root = this.view
        root?.findViewById<View>(R.id.error_layout)
    }
    val errorTitle by lazy {
        val root = this.view
        root?.findViewById<TextView>(R.id.error_title)
    }
    val errorMessage by lazy {
        val root = this.view
        root?.findViewById<TextView>(R.id.error_message)
    }
    val progress by lazy {
        val root = this.view
        root?.findViewById<View>(R.id.loading_progress)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cvs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The summary is requested before the observers are registered, and its result reaches
        // them through LiveData.
        viewModel.getCvsSummaryDetails(0)
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            setSupportZoom(true)
        }
        // Scale 50 together with overview mode and a wide viewport fits a wide document page to
        // the screen.
        mWebView?.setInitialScale(50)

        mWebView?.settings?.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        mWebView?.webViewClient = CvsWebViewClient()
        mWebView?.requestFocus()

        // back key walks the page history while there is one
        mWebView?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && mWebView?.canGoBack() == true) {
                mWebView?.goBack()
                true
            } else {
                false
            }
        }

        // Two steps: a summary that holds data starts a fetch of its PDF URL, and a missing
        // summary is passed to onError.
        viewModel.summaryLiveData.observe(viewLifecycleOwner) { response ->
            response.cvsSummaryDetails.data?.let { data ->
                viewModel.getCvsDetails(data.summaryPDFUrl)
            } ?: run {
                viewModel.onError(response.cvsSummaryDetails.error)
            }
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { response ->
            progress?.visibility = if (response.loading) View.VISIBLE else View.GONE
        }

        // With no URL, the error layout is made visible here as well as being reported.
        viewModel.detailLiveData.observe(viewLifecycleOwner) { cvsResponse ->
            cvsResponse.cvsUrl?.let {
                mWebView?.loadUrl(it)
            } ?: run {
                viewModel.onError(cvsResponse.error)
                errorView?.visibility = View.VISIBLE
            }
        }
    }

    override fun getToolbarTitle(): String? = context?.getString(R.string.cvs_title)

    override fun getScreenName(): String = CvsWebViewFragment::class.java.simpleName

    override fun getStartupMessage(): String = CvsWebViewFragment::class.java.simpleName

    inner class CvsWebViewClient : WebViewClient() {
        /**
         * Valid URLs are loaded inside this WebView instead of being handed to another app;
         * anything else goes to the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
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
            progress?.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            // The page is hidden, and the error layout fades to full opacity after a 100 ms delay
            // over 400 ms.
            mWebView?.visibility = View.GONE

            errorView?.visibility = View.VISIBLE
            errorView?.animate()?.startDelay = 100
            errorView?.animate()?.duration = 400
            errorView?.animate()?.alpha(1.0f)

            progress?.visibility = View.GONE
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

}
