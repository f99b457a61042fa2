/*
 * Hosts a sign-up web page in a WebView and acts as host and login-state callbacks for the app's
 * web client. In onViewCreated it picks the page URL from remote URL config: a guest URL by
 * default, a member URL with the session key as auth_token when one is stored, or an AUID member
 * URL when the AUID argument is set. Every URL gets device_id and webview=1 appended. Activity
 * results are routed by request code: account sign-in results go to the sign-in contract, and
 * barcode results become a URL on the loaded origin. File-chooser results go to the chrome client.
 * The lateinit views and clients are set only in onViewCreated, so callbacks that use them need it
 * to have run first.
 */
package com.alsabex.selfcare.v2.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.google.SignInContract
import app.login.AppWebViewClient
import app.login.LoginStateCallbacks
import app.login.LoginViewModel
import app.login.OpenAppSettingsListener
import app.login.WebViewRefreshListener
import app.measurement.AppUtils
import app.prefs.AppConfig
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.activity.BarCodeCaptureActivity
import com.alsabex.selfcare.ui.widget.ServerOptionView
import com.alsabex.selfcare.util.webview.WebViewActivity
import com.newrelic.agent.android.tracing.TraceMachine
import config.ServiceLocator
import config.WebUrlsConfig
import app.config2.AppConfig.defaultApiUrl
import device.DeviceIdProvider
import androidx.appcompat.app.AlertDialog.Builder
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import session.SessionStore
import app.prefs.CredentialsPreferencesAdapter
import webview.FileChooserClient

class WebSignUpFragment: Fragment(), AppWebViewClient.Host, LoginStateCallbacks {
	private val remoteConfig: WebUrlsConfig by lazy { ServiceLocator.get(WebUrlsConfig::class.java) }
	/**
	 * Shared with the activity, so other fragments of the same activity see the same
	 * LoginViewModel.
	 */
	private val loginViewModel by sharedViewModel<LoginViewModel>()
	private lateinit var webviewClient: AppWebViewClient
	private lateinit var chromeClient: FileChooserClient
	private val loginPrefs by inject<AppConfig>()
	/**
	 * Holds a file-chooser intent while its permission request is pending, so it can be started
	 * once the permission is granted.
	 */
	private var pendingPermissionIntent: Intent? = null
	/**
	 * Injected lazily with a LoginCallback bound to this fragment, so a token from the sign-in
	 * result reaches this fragment's view model.
	 */
	private val snsGoogleSingIn: SignInContract by inject { parametersOf(LoginCallback(
		fragment = this
	)) }
	lateinit var webView: WebView
	private lateinit var swipeRefreshLayout: SwipeRefreshLayout
	/**
	 * Stays empty until onViewCreated ends; the barcode URL is built from it.
	 */
	private var baseUrl: String = ""

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		TraceMachine.enterMethod(null, "WebSignUpFragment#onCreateView", null)

		val viewRoot = inflater.inflate(R.layout.fragment_web_sign_up, container, false)
		TraceMachine.exitMethod()
		return viewRoot
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		// Shows a dialog whose OK button opens the app's settings, so the user can grant the
		// permission there.
		fun displayInformation() {
			with(Builder(requireContext(), R.style.CommonActionDialogTheme)) {
				setMessage(R.string.read_phone_state_disabled)
				setPositiveButton(
					android.R.string.ok,
					OpenAppSettingsListener(requireContext(), this@WebSignUpFragment)
				)
				show()
			}
		}

		// If the permission request was cancelled, grantResults is empty and firstOrNull gives
		// null, which takes the else branch like a denial.
		if (requestCode == RC_WEB_FILE_CHOOSER) {
			chromeClient.onRequestPermissionsResult(permissions, grantResults)
			when (grantResults.firstOrNull()) {
				PackageManager.PERMISSION_GRANTED -> {
					pendingPermissionIntent?.let { startActivityForResult(it, RC_WEB_FILE_CHOOSER) }
					// Cleared so that a later grant cannot launch the same chooser again.
					pendingPermissionIntent = null
				}
				else -> {
					Logger2.instance.warn("User did not grant the following permissions: %s",
						permissions.joinToString(", "))
					displayInformation()
				}
			}
		} else {
			return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	override fun navigateTo(url: String) {
		// Opens the link in a separate WebViewActivity, passing it under the "x-url" extra.
		startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("x-url", url))
	}

	override fun openAccountsSignIn() {
		// Uses the contract's own request code, which onActivityResult checks before the
		// fragment's constants.
		startActivityForResult(snsGoogleSingIn.getSignInIntent(), snsGoogleSingIn.requestCode)
	}

	override fun isReady(): Boolean = isAdded

	override fun setLoading(loading: Boolean) {
		swipeRefreshLayout.isRefreshing = loading
	}

	override fun getActionDispatcher(): LoginViewModel = loginViewModel

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			snsGoogleSingIn.requestCode -> snsGoogleSingIn.handleSignInResult(data)
			RC_BARCODE_CAPTURE -> {
				// Reset on every barcode result, OK or not, so canSubmit turns false again.
				scanning = false
				when (resultCode) {
					Activity.RESULT_OK -> {
						if (data != null) {
							val barcodeStr = data.getStringExtra("barcode_result")
							// Does nothing on a missing or empty barcode, and the page stays as it
							// is.
							if (barcodeStr != null && !TextUtils.isEmpty(barcodeStr)) {
								val barcode = barcodeStr.replace("http://", "").replace("https://", "")
								val capureUrl = "$baseUrl/$defaultApiUrl?iccid=$barcode"
								Logger2.instance.debug("barcode url : $capureUrl")
								webView.loadUrl(capureUrl)
							}
						}
					}
					else -> {
						// Scanning canceled
						webView.goBack()
					}
				}
			}
			// The chrome client gets the chosen files back through the same code that it asked for
			// them with.
			RC_WEB_FILE_CHOOSER -> chromeClient.onActivityResult(requestCode, resultCode, data)
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	/**
	 * True only between onSubmit launching the scanner and its result arriving.
	 */
	override fun canSubmit(): Boolean {
		return scanning
	}

	private var scanning = false
	override fun onSubmit() {
		scanning = true
		startActivityForResult(Intent(context, BarCodeCaptureActivity::class.java), RC_BARCODE_CAPTURE)
	}

	/**
	 * Wraps loginPrefs in a new adapter on each call.
	 */
	override fun getAuthTokenStore(): SessionStore = CredentialsPreferencesAdapter(loginPrefs)

	override public fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		webView = view.findViewById(R.id.wvContent)

		swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(
			R.id.srlRefresh
		).apply {
			// Pull-to-refresh is handled by a listener given this fragment; setLoading drives the
			// spinner.
			setOnRefreshListener(WebViewRefreshListener(this@WebSignUpFragment))
		}

		// The fragment is passed both as Host and as LoginStateCallbacks.
		webviewClient = AppWebViewClient(this, this)
		// Starts the chooser at once if the permissions are held; otherwise it stores the intent
		// and requests them, and onRequestPermissionsResult resumes the flow.
		chromeClient = FileChooserClient(requireContext(), true) { intent:Intent, permissions:Array<out String> ->
			val requestCode = RC_WEB_FILE_CHOOSER
			if (AppUtils.hasPermissions(requireContext(), *permissions)) {
				startActivityForResult(intent, requestCode)
			} else {
				pendingPermissionIntent = intent
				requestPermissions(permissions, requestCode)
			}
		}
		webView.setOnKeyListener(WebViewBackKeyListener())
		webView.settings.apply {
			javaScriptCanOpenWindowsAutomatically = true
			setJavaScriptEnabled(true)
			domStorageEnabled = true
			allowFileAccess = true
			databaseEnabled = true
			cacheMode = WebSettings.LOAD_DEFAULT
		}
		webView.webViewClient = webviewClient
		webView.webChromeClient = chromeClient

		var uri: Uri
		// The server index defaults to 0 and is matched against ServerType ordinals; any value
		// that matches none falls back to production.
		var value =
			requireActivity().applicationContext.applicationContext.getSharedPreferences("system", Context.MODE_PRIVATE)
				.getInt("selected_server", 0)
		if (value == ServerOptionView.ServerType.STAGING.ordinal) {
			uri = Uri.parse(remoteConfig.signUp().guest().staging())
		} else if (value == ServerOptionView.ServerType.PRODUCTION.ordinal) {
			uri = Uri.parse(remoteConfig.signUp().guest().production())
		} else if (value == ServerOptionView.ServerType.PREPROD.ordinal) {
			uri = Uri.parse(remoteConfig.signUp().guest().preprod())
		} else {
			uri = Uri.parse(remoteConfig.signUp().guest().production())
		}

		var uriBuilder = uri.buildUpon()

		// A stored session key swaps in the member URL and replaces the builder, so the guest URL
		// is discarded.
		if (loginPrefs.sessionKey.isNotEmpty()) {
			var value = requireActivity().applicationContext.applicationContext
				.getSharedPreferences("system", Context.MODE_PRIVATE).getInt("selected_server", 0)
			uri = if (value == ServerOptionView.ServerType.STAGING.ordinal) {
				Uri.parse(remoteConfig.signUp().member().staging())
			} else if (value == ServerOptionView.ServerType.PRODUCTION.ordinal) {
				Uri.parse(remoteConfig.signUp().member().production())
			} else if (value == ServerOptionView.ServerType.PREPROD.ordinal) {
				Uri.parse(remoteConfig.signUp().member().preprod())
			} else {
				Uri.parse(remoteConfig.signUp().member().production())
			}

			uriBuilder = uri.buildUpon()
			uriBuilder.appendQueryParameter("auth_token", loginPrefs.sessionKey)
		}

		// AUID login starts over from its own URL, without the auth token
		if (arguments?.getBoolean(AUTH_AUID, false) == true) {
			// Runs only when the argument is explicitly true and uses the same server fallback to
			// production.
			uri = requireActivity().applicationContext.applicationContext
				.getSharedPreferences("system", Context.MODE_PRIVATE).getInt("selected_server", 0).let {
					if (it == ServerOptionView.ServerType.STAGING.ordinal) {
						Uri.parse(remoteConfig.auid().member().staging())
					} else if (it == ServerOptionView.ServerType.PRODUCTION.ordinal) {
						Uri.parse(remoteConfig.auid().member().production())
					} else if (it == ServerOptionView.ServerType.PREPROD.ordinal) {
						Uri.parse(remoteConfig.auid().member().preprod())
					} else {
						Uri.parse(remoteConfig.auid().member().production())
					}
				}
			uriBuilder = uri.buildUpon()
		}

		// These parameters go onto whichever builder was chosen above.
		uriBuilder.appendQueryParameter("device_id", DeviceIdProvider.getDeviceId(requireContext(),
			"com.alsabex.selfcare.id")
		)
		uriBuilder.appendQueryParameter("webview", "1")

		// Only allow the loaded authority
		uri=uriBuilder.build()
		// The authority keeps any port, for example "host:8443".
		webviewClient.allowedAuthority = uri.authority
		webView.loadUrl(uri.toString())

		baseUrl = uri.scheme + "://" + uri.authority
	}

	/**
	 * Consumes Back only on key-down and only while the page has history; returning false lets the
	 * activity handle Back. The cast assumes the listener is attached to a WebView.
	 */
	class WebViewBackKeyListener : View.OnKeyListener {
		override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
			if (event.action == KeyEvent.ACTION_DOWN) {
				val webView = v as WebView
				when (keyCode) {
					KeyEvent.KEYCODE_BACK -> if (webView.canGoBack()) {
						webView.goBack()
						return true
					}
				}
			}
			return false
		}

	}

	companion object {
		/**
		 * These codes tell results apart in onActivityResult and onRequestPermissionsResult.
		 */
		const val RC_WEB_FILE_CHOOSER = 0xBEEF
		const val RC_BARCODE_CAPTURE = 10190
		/**
		 * Key of the boolean argument that onViewCreated reads to choose the AUID URL.
		 */
		const val AUTH_AUID = "auid_login"
	}
}
