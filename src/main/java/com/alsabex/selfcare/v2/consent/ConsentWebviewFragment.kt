/*
 * Steps through the consent URLs passed in the "x-consent-urls" argument, showing one page at a
 * time in ConsentWebView. The button is disabled on each load and re-enabled by the web view's
 * bottom-reached callback, and a press loads the next URL. urlIndex advances only on a load, so a
 * missing network shows the placeholder and a retry loads the same page again. Once every URL has
 * been loaded, the next press reports completion to the host, if the host implements
 * OnConsentsCompleteListener.
 */
package com.alsabex.selfcare.v2.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.binding.ConsentBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.http.request.NetworkUtils

class ConsentWebviewFragment : BaseFragment() {

    private lateinit var binding: ConsentBinding

    private var listener: OnConsentsCompleteListener? = null
    private var urlIndex: Int = DEFAULT_VALUE
    private lateinit var consentUrls: ArrayList<String>

    interface OnConsentsCompleteListener {
        fun onConsentsComplete()
    }

    companion object {
        // Defines the default value.
        const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host context does not implement the interface, and completion is
        // then never reported.
        listener = context as? OnConsentsCompleteListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument throws here; an empty list makes the first loadNextUrl call report
        // completion right away.
        consentUrls = arguments?.getStringArrayList("x-consent-urls")
            ?: throw RuntimeException("Consent URL is required")

        binding.consentWebView.setOnBottomReachedCallback {
            binding.button.isEnabled = true
            binding.button.setText(R.string.continue_)
        }
        binding.button.setOnClickListener {
            loadNextUrl()
        }

        binding.consentWebView.webViewClient = WebViewClient()
        view.findViewById<View>(R.id.fragment_base_layout_refresh_container).setOnClickListener {
            loadNextUrl()
        }
        loadNextUrl()
    }

    /**
     * Loads the next consent page and disables the button until its bottom is reached;
     * shows the placeholder when no network is available.
     * Calls onConsentsComplete when all pages have been viewed.
     */
    fun loadNextUrl() {
        when {
            // With two URLs, index 0 loads the first page and a press loads the second, leaving
            // index 2. The next press finds 2 >= 2 and reports completion, and any later press
            // reports it again.
            urlIndex >= consentUrls.size -> listener?.onConsentsComplete()
            NetworkUtils.isNetworkAvailable(appContext) -> {
                binding.button.isEnabled = false
                // The post-increment loads the current page and leaves urlIndex on the next one.
                binding.consentWebView.loadUrl(consentUrls[urlIndex++])
                binding.placeholderView.visibility = View.GONE
            }
            else -> {
                binding.placeholderView.visibility = View.VISIBLE
            }
        }
    }

    override fun getStartupMessage(): String = "ConsentWebviewFrag"

    override fun getScreenName() = "ConsentWebviewFrag"
}
