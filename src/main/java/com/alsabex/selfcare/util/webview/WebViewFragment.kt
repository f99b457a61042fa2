/*
 * Hosts a web page in a WebView inside a fragment and ends the screen with an activity result.
 * fromIntent packs intent extras into a WebViewConfig under the "x-config" argument. onViewCreated
 * reads that config back, appends query parameters to the URL, rebuilds the config with the new
 * URL and connects the WebView to the chrome, page, download, key and refresh listeners. Those
 * listeners report back through the WebViewCallbacks methods, and each of them returns early once
 * the fragment is detached. A file chooser's permission request and its activity result both pass
 * through the fragment to FileChooserClient, with pendingIntent holding the chooser intent between
 * the two steps.
 */
package com.alsabex.selfcare.util.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.adapters.Dismissible
import binding.FragmentWebViewBinding
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import device.DeviceIdProvider
import androidx.appcompat.app.AlertDialog.Builder
import extensions.hasPermissions
import extensions.showToast
import org.koin.android.ext.android.inject
import app.prefs.AppConfig
import app.prefs.UserPreferences
import security.SslErrorDialogs
import timber.log.Timber
import webview.AppSettingsClickListener
import webview.AuthWebViewClient
import webview.FileChooserClient
import webview.PdfDownloadListener
import webview.WebViewBackKeyListener
import webview.WebViewConfig
import webview.WebViewRefreshListener

class WebViewFragment : Fragment(), AuthWebViewClient.WebViewCallbacks, Dismissible {

    /**
     * Assigned in onCreateView; members that read it assume the view already exists.
     */
    lateinit var binding: FragmentWebViewBinding
    /**
     * Koin injects this lazily on first access. It is the session that getSession returns and the
     * source of the auth_token parameter.
     */
    private val authHelper: AppConfig by inject()

    override fun getSession(): AppConfig = authHelper

    /**
     * Holds a chooser intent while a permission answer is awaited. It is set only when permissions
     * are missing and is cleared after a grant.
     */
    private var pendingIntent: Intent? = null
    private lateinit var circlesChromeClient: FileChooserClient
    private lateinit var circlesWebViewClient: AuthWebViewClient
    private lateinit var toolbarHolder: ToolbarHolder
    /**
     * The title from the config. When it is non-null, it overrides any title the page reports.
     */
    private var title: String? = null
    /**
     * Set when the toolbar close button is pressed, so isDismissable stops returning true while
     * the fragment closes.
     */
    private var exiting = false
    /**
     * The host activity when it is a WebViewActivity, else null. It decides how closeWithResult
     * ends the screen.
     */
    private var activity: WebViewActivity? = null

    override fun onExitUrlReached() {
        if (!isAdded) return
        closeWithResult(Activity.RESULT_OK)
    }

    /**
     * True only while not exiting and while the WebView has history. For example, it is false on
     * the first page and true after following one link.
     */
    override fun isDismissable() = if (exiting) false else binding.wvContent.canGoBack()

    /**
     * If no app handles the intent, startActivity throws and a toast is shown instead. The WebView
     * then stays open even when finishWebView was requested.
     */
    override fun openIntent(intent: Intent, finishWebView: Boolean) {
        if (!isAdded) return
        try {
            startActivity(intent)
            if (finishWebView) {
                onExitUrlReached()
            }
        } catch (ex: Exception) {
            requireContext().showToast(R.string.referal_code_platform_not_installed)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        if (!isAdded) return
        binding.refreshLayout.isRefreshing = isLoading
    }

    override fun onLoggedOut() {
        if (!isAdded) return
        UserPreferences.getInstance().logoutAndRestartApp(requireActivity(), true)
    }

    override fun openBrowser(url: String) {
        if (!isAdded) return
        DeeplinkUtils.handleDeeplinkWithBundle(requireActivity(), null, url, null)
    }

    override fun onTitleReceived(title: String?) {
        if (!isAdded) return
        // The config title wins over the page title. The title the page reports is shown only when
        // the config title is null.
        toolbarHolder.titleView?.text = this.title ?: title
    }

    override fun onSslError(error: SslError?) {
        if (!isAdded) return
        SslErrorDialogs.show(requireContext(), error)
    }

    /**
     * Under WebViewActivity, this sets the code with the activity's own intent as the result and
     * finishes. Under any other host it falls back to a back press, so the code is not delivered.
     */
    fun closeWithResult(code: Int) {
        Timber.d("Closing webview, code: $code. ${Activity.RESULT_OK} RESULT_OK")
        activity?.let {
            it.setResult(code, it.intent)
            it.finish()
        } ?: getActivity()?.onBackPressed()
    }

    /**
     * Forwards every result to the file chooser client, which receives the picked files from a
     * chooser started with PERMISSION_REQUEST_CODE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        circlesChromeClient.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as? WebViewActivity
        Timber.tag("WebViewFragment").i("WebViewActivity attached: ${activity != null}")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebViewBinding.inflate(inflater)
        // The toolbar passes RESULT_CANCELED as the second argument. exiting is set first so
        // isDismissable returns false during the close.
        toolbarHolder = ToolbarHolder(binding.root) { v, id ->
            exiting = true
            closeWithResult(id)
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val context = requireContext()
        if (requestCode == PERMISSION_REQUEST_CODE) {
            circlesChromeClient.onRequestPermissionsResult(permissions, grantResults)
            // Only the first grant result is checked. An empty array, as when the request is
            // cancelled, counts as -1 and takes the denied branch.
            if ((if (grantResults.isNotEmpty()) grantResults.first() else -1) == PackageManager.PERMISSION_GRANTED) {
                pendingIntent?.let {
                    startActivityForResult(it, PERMISSION_REQUEST_CODE)
                }
                // Cleared only after a grant. After a denial the intent is kept until a later
                // grant or a new chooser request replaces it.
                pendingIntent = null
            } else {
                Timber.i("User did not grant the following permissions: %s", permissions.joinToString(", "))
                // On denial, a dialog explains the missing permission. Its OK button goes through
                // AppSettingsClickListener together with this fragment.
                val builder = Builder(context, R.style.CommonActionDialogTheme)
                builder.setMessage(R.string.read_phone_state_disabled)
                builder.setPositiveButton(android.R.string.ok,
                    AppSettingsClickListener(context, this))
                builder.show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both checks throw, so a fragment created without fromIntent, or with a malformed x-url,
        // fails here before anything loads.
        val securedConfig = arguments?.getParcelable<WebViewConfig>("x-config")
            ?: throw RuntimeException("No configuration")
        if (!URLUtil.isValidUrl(securedConfig.origUrl)) {
            throw RuntimeException("Extra 'x-url' is invalid, got: ${securedConfig.origUrl}")
        }
        Timber.d("Got config: $securedConfig")
        title = securedConfig.origTitle
        val originalUri = Uri.parse(securedConfig.origUrl)
        val preuriBuilder = originalUri.buildUpon()

        // Pass the device and session to the page so it can sign the user in
        if (securedConfig.xAuthRequired) {
            // The auth parameters are added after any query the original URL already carries.
            // native=1 is added only when the original has no native parameter, so a URL with
            // native=0 keeps its own value.
            val deviceId = DeviceIdProvider.getDeviceId(requireContext(), "com.alsabex.selfcare.id")
            preuriBuilder.appendQueryParameter("device_id", deviceId)
            preuriBuilder.appendQueryParameter("auth_token", authHelper.sessionKey)
            preuriBuilder.appendQueryParameter("webview", "1")
            preuriBuilder.appendQueryParameter("reset", "true")
            if (originalUri.getQueryParameter("native") == null) {
                preuriBuilder.appendQueryParameter("native", "1")
            }
        }

        // Whenever the config has an exit URL, return_url is added, whether or not auth is
        // required.
        securedConfig.exitUrl?.let { preuriBuilder.appendQueryParameter("return_url", it) }

        val uri = preuriBuilder.build().toString()
        // This copy of the config has the built URL as origUrl. The page client, download listener
        // and refresh listener therefore see the URL actually loaded, while the other fields carry
        // over unchanged.
        val config = WebViewConfig(
            uri, securedConfig.origTitle, securedConfig.exitUrl, securedConfig.basicAuthParam,
            securedConfig.shouldInstrumentUrls, securedConfig.isPullToRefreshEnabled,
            securedConfig.xAuthRequired
        )
        // When a page opens a file chooser, the intent starts at once if all the requested
        // permissions are held. Otherwise it is parked in pendingIntent, and
        // onRequestPermissionsResult starts it after a grant.
        circlesChromeClient = FileChooserClient(view.context, true) { intent, permissions ->
            val context = requireContext()
            if (hasPermissions(context, *permissions)) {
                startActivityForResult(intent, PERMISSION_REQUEST_CODE)
            } else {
                pendingIntent = intent
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }
        }
        circlesWebViewClient = AuthWebViewClient(this, config)
        binding.wvContent.apply {
            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                databaseEnabled = true
            }
            webChromeClient = circlesChromeClient
            webViewClient = circlesWebViewClient
            setDownloadListener(PdfDownloadListener(this@WebViewFragment, this, config))
            setOnKeyListener(WebViewBackKeyListener(this, this@WebViewFragment))
            loadUrl(uri)
        }
        binding.refreshLayout.apply {
            // Pull-to-refresh stays disabled unless the config allows it, but the refresh listener
            // is attached either way.
            isEnabled = securedConfig.isPullToRefreshEnabled
            setOnRefreshListener(WebViewRefreshListener(this@WebViewFragment, config))
        }
    }

    companion object {

        /**
         * Shared by the permission request and the chooser launch. It is the only request code
         * that onRequestPermissionsResult handles itself.
         */
        private const val PERMISSION_REQUEST_CODE = 48879
        /** Read by the Java listeners (webview package) only to load this class. */
        const val defaultValue = 0

        /**
         * Missing extras become null. The exceptions are pull-to-refresh, which defaults to
         * enabled, and the three boolean flags, which default to false otherwise. The bundle key
         * must match the one onViewCreated reads.
         */
        fun fromIntent(intent: Intent): WebViewFragment {
            val config = WebViewConfig(
                origUrl = intent.getStringExtra("x-url"),
                origTitle = intent.getStringExtra("x-title"),
                exitUrl = intent.getStringExtra("exit_url"),
                basicAuthParam = intent.getParcelableExtra("x-basic-auth"),
                shouldInstrumentUrls = intent.getBooleanExtra("should_instrument_urls", false),
                isPullToRefreshEnabled = intent.getBooleanExtra("enablePullToReferesh", true),
                xAuthRequired = intent.getBooleanExtra("x-use-xauth", false)
            )
            return WebViewFragment().apply {
                arguments = Bundle().apply { putParcelable("x-config", config) }
            }
        }
    }

    /**
     * Each view is null when the layout lacks that id, hence the safe calls. The subtitle is
     * always hidden, and the navigation button closes with RESULT_CANCELED.
     */
    class ToolbarHolder(view: View, @JvmField val onClose: (View, Int) -> Unit) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val titleView = view.findViewById<TextView>(R.id.toolbar_title)
        val subtitleView = view.findViewById<TextView>(R.id.toolbar_subtitle)

        init {
            toolbar?.let {
                it.setNavigationIcon(R.drawable.ic_close_black_24dp)
                it.setNavigationOnClickListener {
                    onClose(it, Activity.RESULT_CANCELED)
                }
            }
            subtitleView?.visibility = View.GONE
        }
    }
}
