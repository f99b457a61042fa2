/*
 * Shows a help article as HTML in a WebView, backed by a view model shared with the host activity.
 * The article comes either as a parcelable argument, which is rendered at once, or as an id passed
 * to fetchArticle, whose result returns through attachmentSubject into showArticle. The shared
 * openCount LiveData drives the progress bar: VISIBLE while loading, GONE once showContactButton
 * runs. Error, refresh and attachment subscriptions live in one CompositeDisposable that is
 * cleared in onDestroyView. The contact button fades in after a page finishes loading, after a
 * WebView error, or after an error event.
 */
package com.alsabex.selfcare.v2.faq.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import app.config2.AppConfig
import app.content.mapping.SupportViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import content.HelpArticle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

class ArticleHtmlFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener {

    companion object {
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0

        /**
         * Applies the same rule as the errorSubject handler: null does nothing, true shows the
         * error dialog, and both true and false reveal the contact button. It reads the lateinit
         * error strings, so it must not run before onViewCreated.
         */
        @JvmStatic
        fun onErrorStateChanged(fragment: ArticleHtmlFragment, isError: Boolean?) {
            isError?.let {
                if (it) {
                    fragment.showError(fragment.localErrorTitle, fragment.localErrorDesc)
                }
                fragment.showContactButton()
            }
        }
    }

    val viewModel: SupportViewModel by sharedViewModel()

    /**
     * Both strings are assigned in onViewCreated, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localErrorDesc: String
    lateinit var localErrorTitle: String
    /**
     * Bundle.getLong returns 0 for a missing key, so this stays null only when the fragment has no
     * arguments.
     */
    var articleId: Long? = null
    var articleDetail: HelpArticle? = null

    var articleWebView: WebView? = null
    @JvmField var progressBar: ProgressBar? = null
    var scrollContainer: NestedScrollView? = null

    var toolbarTitle: TextView? = null

    private var contactUsButton: TextView? = null

    private val disposables = CompositeDisposable()

    /**
     * Posting GONE hides the progress bar through the openCount observer. The button then fades to
     * full alpha after a 5000 ms delay over 1200 ms. Passing null clears any animation listener
     * left from an earlier run.
     */
    private fun showContactButton() {
        viewModel.openCount.postValue(View.GONE)
        contactUsButton?.let {
            it.animate()
                    .alpha(1f)
                    .setStartDelay(5000L)
                    .setDuration(1200L)
                    .setListener(null)

            it.setOnClickListener {
                viewModel.openContactPage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        return inflater.inflate(R.layout.fragment_article, container, false)
    }

    override fun getScreenName():String = "ArticleHtmlFragment"

    override fun getStartupMessage():String = "ArticleHtmlFragment"

    override fun onDestroyView() {
        disposables.clear()
        activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(this)

        super.onDestroyView()
    }


    /**
     * canScrollVertically(1) is false at the bottom, where a VISIBLE button is hidden. Scrolling
     * back up restores an INVISIBLE button. A GONE button is never changed here.
     */
    override fun onScrollChanged() {
        scrollContainer?.let {
            if (!it.canScrollVertically(1) && contactUsButton?.visibility == View.VISIBLE) {
                //bottom of scroll view
                contactUsButton?.visibility = View.INVISIBLE
            } else if (contactUsButton?.visibility == View.INVISIBLE) {
                contactUsButton?.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        articleWebView = view.findViewById(R.id.article_body_webview)
        progressBar = view.findViewById(R.id.progress_bar)
        scrollContainer = view.findViewById(R.id.scroll_container)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        scrollContainer?.viewTreeObserver?.addOnScrollChangedListener(this)

        contactUsButton = view.findViewById(R.id.contact_us_button)

        localErrorDesc = getString(R.string.dialog_error_message_unknown)
        localErrorTitle = getString(R.string.error)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.openCount.observe(viewLifecycleOwner, Observer { visibility ->
            progressBar?.visibility = visibility
        })

        // Each emitted value is passed to whichever showArticle overload matches its type.
        disposables += viewModel.attachmentSubject.subscribe {
            showArticle(it)
        }

        // A refresh removes click handling, shows the progress bar and fetches the current id
        // again. Nothing is fetched when articleId is null.
        disposables += viewModel.refreshSubject.subscribe {
            disableButtons()
            articleId?.let { showArticle(it) }

        }

        disposables += viewModel.errorSubject.subscribe { isError ->
            isError?.let {
                if (it) {
                    showError(localErrorTitle, localErrorDesc)
                }

                showContactButton()
            }
        }

        articleId = arguments?.getLong("article_id")

        articleDetail = arguments?.getParcelable("article_detail_key")
        // A parcelable article skips the network fetch. Only when it is absent is the id used, and
        // that id can be 0 when the key was missing.
        articleDetail?.let {
            viewModel.openCount.postValue(View.VISIBLE)
            showArticle(it)

        } ?: run {
            articleId?.let { showArticle(it) }
        }

        articleWebView?.apply {
            webChromeClient = WebChromeClient()

            settings.javaScriptEnabled = true
            // The compatibility mode lets a secure page load some insecure subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webViewClient = PageLoadClient(this, this@ArticleHtmlFragment)
        }
    }

    /**
     * Each repeat(1) block runs its body exactly once.
     */
    private fun disableButtons() {
        articleWebView?.let { view -> repeat(1) { view.setOnClickListener(null) } }
        contactUsButton?.let { view -> repeat(1) { view.setOnClickListener(null) } }

        progressBar?.let { view -> repeat(1) { view.setVisibility(View.VISIBLE) } }
    }

    private fun showArticle(articleId: Long) {
        viewModel.fetchArticle(articleId)
    }

    /**
     * Wraps the article in a minimal HTML page that links a stylesheet from the app's assets. The
     * title is HTML-escaped, but the body is inserted unchanged as markup. The configured base URL
     * resolves the body's relative links and resources. attribution is always empty, so the footer
     * paragraph has no text.
     */
    fun showArticle(articleDetail: HelpArticle) {
        AnalyticsTracker.DEFAULT.trackFaqArticleClicked(articleDetail.title())

        val baseURL = KoinJavaComponent.get<AppConfig>(AppConfig::class.java).zenAcctUri;
        val cssBlob = "file:///android_asset/help_center_article_style.css"

        var attribution = ""

        val html = "<HTML>" +
                "<HEAD>" +
                "<LINK" +
                " href='$cssBlob'" +
                " type='text/css'" +
                " rel='stylesheet'/>" +
                "</HEAD>" +
                "<body><h1>${TextUtils.htmlEncode(articleDetail.title())}</h1>" + articleDetail.body() +
                "<footer><p>" + attribution +
                "</p></footer>" +
                "</body>" +
                "</HTML>"

        articleWebView?.loadDataWithBaseURL(
                baseURL,
                html,
                "text/html",
                "UTF-8",
                null
        )

        val title = articleDetail.title();
        // A blank title leaves the toolbar's existing text in place.
        if (title.isNotBlank()) {
            toolbarTitle?.text = title
        }
    }

    private fun showError(header: String, desc: String) {
        // Nothing is shown when the fragment is detached and fragmentManager is null. The
        // builder's fields are copied into the dialog's arguments under fixed keys. negativeButton
        // is never set here, so it carries whatever value the builder starts with.
        fragmentManager?.let {
            SphereMessageBuilder().run {
                title = header
                message = desc
                positiveButton = getString(R.string.close)
                SphereMessageDialog().apply {
                    arguments = Bundle().apply {
                        putString("x_title", this@run.title)
                        putString("x_pos_btn", this@run.positiveButton)
                        putString("x_neg_btn", this@run.negativeButton)
                        putString("x-msg", this@run.message)
                        putAll(this@run.extras)
                    }
                }.show(it, "SphereDialogFragment")
            }
        }
    }

    class PageLoadClient(private val webView: WebView, private val fragment: ArticleHtmlFragment) : WebViewClient() {
        override fun onPageFinished(webView: WebView?, URL: String?) {
            super.onPageFinished(webView, URL)
            // onPageFinished can fire before loading completes, so the view is revealed only when
            // progress reaches 100. The check reads the constructor's WebView, not the callback
            // parameter.
            if (this.webView.progress == 100)  {
                this.webView.setVisibility(View.VISIBLE)
                fragment.showContactButton()
            }
        }

        /**
         * Any resource error also reveals the contact button, so the user can still reach support
         * when the article fails to load.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            fragment.showContactButton()
        }
    }
}
