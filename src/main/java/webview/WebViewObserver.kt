package webview

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.purchase.EntertainerResponse
import app.shop.entertainer.EntertainerAttachmentsAdapter
import com.alsabex.instrumentation.clevertap.Item
import com.alsabex.selfcare.v2.shop.view.BaseEntertainerFragment

/**
 * Shows a loaded entertainer product: its long description in the web view, its media carousel in
 * the top banner, and its secondary, tertiary and purchase buttons. A response without a result
 * leaves the screen as it is.
 */
class WebViewObserver(
    private val webView: WebView,
    private val fragment: BaseEntertainerFragment
) : Observer<EntertainerResponse> {

    override fun onChanged(response: EntertainerResponse?) {
        val result = response?.result ?: return
        webView.loadDataWithBaseURL(null, result.longDescription.orEmpty(), "text/html", "UTF-8", null)
        fragment.topBanner.adapter = EntertainerAttachmentsAdapter(result.media?.carousel.orEmpty())
        result.secondaryButton?.let { fragment.bindButton(fragment.secondaryButton, it, Item.ButtonSecondary) }
        result.tertiaryButton?.let { fragment.bindButton(fragment.tertiaryButton, it, Item.ButtonTertiary) }
        fragment.btnGeneric.visibility = View.VISIBLE
        fragment.btnGeneric.text = result.purchaseButtonTitle
        fragment.btnGeneric.setOnClickListener { fragment.onActionClicked(result.actionButton?.action, result) }
    }
}
