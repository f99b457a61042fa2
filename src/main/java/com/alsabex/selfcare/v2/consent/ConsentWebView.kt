/*
 * Hosts consent pages with JavaScript on and downloads handed to ConsentDownloadListener, and
 * invokes a registered callback when the content is overscrolled past its bottom edge.
 */
package com.alsabex.selfcare.v2.consent

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.consent.download.ConsentDownloadListener

/**
 * Web view that displays consent pages and reports when its bottom has been reached.
 */
class ConsentWebView : WebView {

    companion object {
        // Defines the default value.
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        settings.javaScriptEnabled = true
        setDownloadListener(ConsentDownloadListener(context))
    }

    private var onBottomReachedCallback: (() -> Unit)? = null

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        // A positive scrollY rules out clamping at the top edge, so only hitting the bottom limit
        // counts; the callback fires on every such overscroll, not once per page.
        if (scrollY > DEFAULT_VALUE && clampedY) {
            onBottomReachedCallback?.invoke()
        }
    }

    fun setOnBottomReachedCallback(callback: () -> Unit) {
        onBottomReachedCallback = callback
    }
}
