/*
 * Hosts the login flow as child fragments swapped in one container. initViews picks the first
 * screen from the NAV_BUY_PLAN argument, feature flags, the session token and guest status, then
 * asks the shared LoginViewModel to load. The states it emits reach onResultReceived, which stacks
 * OTP or register screens, opens web sign-up or leaves for the home screen. isDismissable lets
 * back presses unwind the child stack before the host is dismissed.
 */
package com.alsabex.selfcare.v2.login

import analytics.AnalyticsTracker
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.transaction
import contextholder.ContextHolder
import app.login.LoginEmailFragment
import app.login.LoginViewModel
import app.login.LoginViewModel.LoginState
import app.login.OtpFragment
import app.adapters.Dismissible
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.instrumentation.clevertap.ClevertapUtils
import com.alsabex.selfcare.AmApplication
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragmentV2
import crash.CrashReporter
import service.errors.toServiceException
import images.ImageLoader
import java.lang.reflect.Proxy
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preferences.SharedPrefBinding
import app.prefs.AppConfig
import app.prefs.UserPreferences
import app.settings.PrefStore
import app.settings.FeatureFlags
import app.settings.FeatureFlagsHandler
import session.SessionStore

class PickLoginFragment : MVVMBaseFragmentV2(), Dismissible {

  override fun getContentLayoutId(): Int = R.layout.fragment_simple_container

  override fun getStartupMessage(): String = ""
  override fun getToolbarTitle(): String = ""

  private var showCloseButton = false
  private val dataStore: SessionStore by inject()
  private val ssoHelper: UserPreferences by inject()
  val appPreferences: AppConfig by inject()

  // Feature flags proxy backed by the preferences of the interface's @SharedPrefBinding
  private val categoryProxy: FeatureFlags = run {
    val category = FeatureFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
    // Throws IllegalArgumentException while the fragment is being constructed if FeatureFlags is
    // not an interface or has no binding annotation.
    require(FeatureFlags::class.java.isInterface && category != null) {
      "Class ${FeatureFlags::class.java} is not an interface or lacks @Category annotation"
    }
    Proxy.newProxyInstance(
      ContextHolder.context.classLoader,
      arrayOf(FeatureFlags::class.java),
      FeatureFlagsHandler(
        PrefStore(ContextHolder.context, category),
        FeatureFlags::class.java.simpleName
      )
    ) as FeatureFlags
  }

  override fun initViews(view: View, savedInstanceState: Bundle?) {
    setSwipeRefreshEnabled(false)
    setToolbarVisible(false)
    useDialogForError = true

    if (arguments?.getBoolean("NAV_BUY_PLAN") == true) {
      navigateToWebSignUp(addToBackStack = true, bundle = null)
    } else {
      // orEmpty makes a null token count as empty, so only a non-guest user with a stored token
      // and the purchase flag skips straight to web sign-up.
      if (categoryProxy.isLoggedUserPurchaseEnabled() && dataStore.getSessionTokenValue().orEmpty().isNotEmpty() && !appPreferences.isGuestUser()) {
        navigateToWebSignUp(addToBackStack = true, bundle = null)
      } else {
        if (categoryProxy.isLoginEmailEnabled()) {
          childFragmentManager.transaction {
            replace(R.id.container, LoginEmailFragment().apply { arguments = null }, "EmailLogInFragment")
            addToBackStack("EmailLogInFragment")
          }
        } else {
          childFragmentManager.transaction {
            replace(R.id.container, LoginSignupMVVMFragment().apply { arguments = Bundle() }, "LoginSignupFragment")
            addToBackStack("LoginSignupFragment")
          }
        }
      }
    }

    // Runs whichever first screen was chosen, starting the view model with a Retry event.
    viewModel.load(false, LoginViewModel.LoginEvent.Retry)
  }

  override fun isDismissable(): Boolean {
    // Pops only while more than one entry exists, so the first screen is never removed; the pop's
    // result is returned, and false lets the host dismiss.
    return if (childFragmentManager.backStackEntryCount > 1) {
      childFragmentManager.popBackStackImmediate()
    } else {
      false
    }
  }

  override fun Throwable.toServiceException(): GeneralServiceException {
    return if (showCloseButton) {
      // The close label is attached only while showCloseButton is set, which happens after a
      // ShowAction state.
      this.toServiceException(requireContext())
        .also { it.withMeta { getString(R.string.close) } }
    } else {
      this.toServiceException(requireContext())
    }
  }

  /**
   * Activity-scoped, so this fragment and the child screens in its container work with the same
   * LoginViewModel instance.
   */
  override val viewModel by sharedViewModel<LoginViewModel>()

  override fun getScreenName(): String {
    return "PickLoginFragment"
  }

  override fun <T> onResultReceived(result: T) {
    // Every state except Idle clears the flag, and ShowAction sets it again just below, so the
    // close button belongs to the OTP step.
    if (result != LoginState.Idle) {
      showCloseButton = false
    }

    when (result) {
      is LoginState.ShowAction -> {
        val action = result.loginAction
        showCloseButton = true
        childFragmentManager.transaction {
          // add rather than replace keeps the current screen under the OTP screen, so popping it
          // returns there.
          add(
            R.id.container, OtpFragment().apply {
              arguments = Bundle().apply {
                putParcelable("x-action", action)
              }
            }, "OTPFragment"
          )
          addToBackStack("OTPFragment")
        }
      }
      is LoginState.Completed -> {
        val app = activity?.application as AmApplication
        app.initBranch()
        AppConfig(app.applicationContext.applicationContext).apply {
          if (isUpgradeBannerAvailable()) CrashReporter.getInstance().setUserTag(getBankName())
        }
        app.getAppCache().accountApi.sessionProvider.clearNotifications()
        Logger.tag("AnalyticsManagerCommon").debug("trackRegistration")
        AnalyticsTracker.trackEvent("registrationDone", "Registration", "Registration Done", "", 0)
        ClevertapUtils.onUserRegistered()
        ClevertapUtils.updateProfile()
        ImageLoader.clearCache(app.applicationContext)

        // Stored SSO data is cleared only when the login is not a port-in.
        if (!app.loginPreference.isPortIn) {
          ssoHelper.clearAll()
          ssoHelper.getSphereForgotPinAttemptTime()
        }
        activity?.let {
          val intent = Intent()
          LaunchIntents.pointAtHome(intent, it, appPreferences.isGuestUser())
          startActivity(intent)
          // The home intent is started in both branches; guests, or users without email login, end
          // this activity with RESULT_OK, and the others get web sign-up without a back-stack
          // entry.
          if (appPreferences.isGuestUser() || !categoryProxy.isLoginEmailEnabled()) {
            it.setResult(RESULT_OK)
            it.finish()
          } else {
            navigateToWebSignUp(addToBackStack = false, bundle = null)
          }
        }

      }
      is LoginState.Finished -> {
        activity?.let {
          val intent = Intent()
          LaunchIntents.pointAtHome(intent, it, false)
          startActivity(intent)
          it.finish()
        }
      }
      is LoginState.Loading -> {
        childFragmentManager.transaction {
          add(R.id.container, EmailSNSRegisterFragment().apply { arguments = null }, "EmailSNSRegisterFragment")
          addToBackStack("EmailSNSRegisterFragment")
        }
      }
      is LoginState.Failed -> {
        // A failed login falls back to web sign-up with the auid_login flag set, and back still
        // returns to the previous screen.
        navigateToWebSignUp(addToBackStack = true, bundle = Bundle().apply {
          putBoolean("auid_login", true)
        })
      }
      is LoginState.Dismissed -> {
        ssoHelper.logoutAndRestartApp(requireActivity(), true)
      }
      is LoginState.OpenUrl -> {
        DeeplinkUtils.handleDeeplinkWithBundle(requireActivity(), null, result.url, null)
      }
    }
  }

  fun navigateToWebSignUp(addToBackStack: Boolean, bundle: Bundle?) {
    childFragmentManager.transaction {
      // replace removes every fragment in the container, so without a back-stack entry the
      // previous screens cannot be returned to.
      replace(R.id.container, WebSignUpFragment().apply { arguments = bundle }, "WebSignUpFragment")
      if (addToBackStack) addToBackStack("WebSignUpFragment")
    }
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val extras = data?.extras
    when (requestCode) {
      // Matches a request whose code is the hash of EmailLogInFragment.tag; the sign-in variant of
      // the email screen is stacked only when the result carries NAV_EMAIL_SIGN_UP set to true.
      EmailLogInFragment.tag.hashCode() -> {
        if (extras?.getBoolean("NAV_EMAIL_SIGN_UP") == true) {
          childFragmentManager.transaction {
            add(
              R.id.container, LoginEmailFragment().apply {
                arguments = bundleOf("IS_SIGN_IN" to true)
              }, "EmailLogInFragment.SignIn"
            )
            addToBackStack("EmailLogInFragment.SignIn")
          }
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }
}
