/*
 * Drives login and registration as a sequence of actions delivered by the server. execute receives
 * LoginEvent values and starts Rx chains whose consumers, built with this view model, feed results
 * back into it. Progress lives in currentActionIndex, which indexes both loginActions and
 * authTokens. onActionCompleted advances it and posts ShowAction states until the last action is
 * done, then submitLoginActions sends the login or register request. Each subscription is added to
 * disposables, and most chains switch to the main thread before their consumers run.
 */
package app.login

import android.util.Base64
import app.handlers.CallbackDispatcher as ActionTokenFunction
import app.analytics.newrelic.NewRelicTracker
import app.callbacks7.FunctionDispatcher
import app.callbacks7.ResultDispatcher
import app.callbacks7.ViewModelEventDispatcher
import app.nps.mapping.ActionDispatcher
import app.content.mapping.ContentMapper
import app.dashboard.observers.DispatchConsumer
import app.dashboard.observers.FragmentActionConsumer
import app.dashboard.observers.ResultConsumer
import app.discover2.RefreshFunction
import app.notifications.ui.CallbackDispatcher
import app.notifications.ui.ConsumerDispatcher
import app.login.request.ActionRequest
import app.login.request.Captcha
import app.login.request.LoginRequest
import app.mapping2.ActionFunction
import app.mapping2.ApiResponseMapper
import app.mapping2.BillsResponseMapper
import app.mapping2.SwitchingConsumer
import app.prefs.SecurePreferences
import app.prefs.UserPreferences
import app.profile.ResultFunction
import app.requests.OtpResponseConsumer
import app.provider.UserInfoProvider
import app.animation.ObservableRetryTransformer
import app.viewmodel.UiStateViewModel
import io.reactivex.Observable
import com.auth0.android.jwt.JWT
import com.alsabex.modules.login.api.model.login.ActionType
import com.alsabex.modules.login.api.model.login.LoginActions
import com.alsabex.modules.login.api.model.login.Token
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.callbacks4.DelegatingCallback
import io.reactivex.functions.Function
import network.auth.LoginApi
import session.AuthToken
import session.SessionStore
import settings.flags.LoginFlags

/**
 * Login screen view model that walks through a list of login actions.
 */
class LoginViewModel(
    @JvmField val loginPrefs: SessionStore,
    @JvmField val userService: LoginApi,
    @JvmField val loginDataProvider: AuthToken,
    @JvmField val userInfoProvider: UserInfoProvider,
    @JvmField val userPrefs: UserPreferences,
    @JvmField val instrumentation: NewRelicTracker,
    @JvmField val remoteConfig: LoginFlags,
    @JvmField val securePrefs: SecurePreferences,
    @JvmField val gson: Gson
) : UiStateViewModel() {

  /**
   * Posted wrapped in UiState.SuccessState; ShowAction carries the action the screen should
   * present next.
   */
  sealed class LoginState {
    object Idle : LoginState()
    class ShowAction(val loginAction: LoginActions.Action) : LoginState()
    object Loading : LoginState()
    class OpenUrl(var url: String) : LoginState()
    object Completed : LoginState()
    object Finished : LoginState()
    object Dismissed : LoginState()
    class Failed : LoginState()
  }

  /**
   * Inputs accepted by execute, where each subclass selects exactly one branch.
   */
  sealed class LoginEvent {
    object Retry : LoginEvent()
    class CaptchaSolved(val captchaToken: String?) : LoginEvent()
    object SkipToLogin : LoginEvent()
    class EmailEntered(val email: String?) : LoginEvent()
    object RequestOtp : LoginEvent()
    object Dismiss : LoginEvent()
    object ResendCode : LoginEvent()
    class ShowError(var message: String) : LoginEvent()
    object SubmitLogin : LoginEvent()
    class OtpEntered(val otp: String) : LoginEvent()
    object NextAction : LoginEvent()
    class LoadActions : LoginEvent()
  }

  /**
   * Set only through updateDeviceId and passed to login tracking once every action is done.
   */
  var deviceId: String = ""
  /**
   * Optional social credentials added to the login request; stays null unless setLoginToken
   * receives a vendor.
   */
  var loginToken: com.alsabex.modules.login.api.model.login.Token.SocialAuth? = null
  /**
   * Read and written at currentActionIndex alongside loginActions, so an entered OTP is stored on
   * the entry for the action it answers.
   */
  @JvmField val authTokens: MutableList<com.alsabex.modules.login.api.model.login.Token.Auth> = arrayListOf()
  /**
   * -1 means no action has been shown yet; onActionCompleted moves it forward but never leaves it
   * past the last action.
   */
  @JvmField var currentActionIndex: Int = -1
  var loginActions: List<LoginActions.Action> = emptyList()
  @JvmField var isdCode: String = ""
  @JvmField var loginId: String? = null
  @JvmField var country: String? = null

  /**
   * Shared tail for the login, register and skip paths; the final observeOn makes the consumers
   * that callers pass to subscribe run on the Android main thread.
   */
  fun handleTokenRequest(request: Observable<com.alsabex.modules.login.api.model.login.Token>): Observable<Any> {
    return request
        .flatMap(FunctionDispatcher(this, 4) as Function<com.alsabex.modules.login.api.model.login.Token, Observable<com.alsabex.modules.login.api.model.login.Token>>)
        .map(UserProfileMapper(this))
        .flatMap(ContentMapper(this, 1) as Function<Any, Observable<Any>>)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
  }

  /**
   * Region passed to phone parsing; always yields "ID".
   */
  fun getCountryCode(): String {
    return "id".uppercase()
  }

  /**
   * Parses the number in the given region, formats it in national form, then strips every
   * non-digit, so any separators the national format adds disappear. Input the library cannot
   * parse raises NumberParseException.
   */
  @Throws(NumberParseException::class)
  fun normalizePhoneNumber(phoneNo: String?, isoCountryCode: String?): String {
    val util = PhoneNumberUtil.getInstance()
    val number = util.parse(phoneNo, isoCountryCode)
    return util.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace("\\D".toRegex(), "")
  }

  /**
   * Any argument that is not a LoginEvent fails the cast with ClassCastException.
   */
  override fun execute(o: Any?) {
    val loginEvent = o as LoginEvent
    when (loginEvent) {
      is LoginEvent.Retry -> postIdle()
      is LoginEvent.Dismiss -> mutableState.value = UiStateViewModel.UiState.SuccessState(LoginState.Dismissed)
      is LoginEvent.ShowError -> mutableState.value = UiStateViewModel.UiState.SuccessState(LoginState.OpenUrl(loginEvent.message))
      is LoginEvent.ResendCode -> submitLoginActions()
      is LoginEvent.SkipToLogin -> {
        // Requires a stored session token: it is wrapped in a JWT and sent through
        // handleTokenRequest as though login had returned it; a null token throws at the !!.
        val loginTokenError = Observable
            .just(com.alsabex.modules.login.api.model.login.Token(JWT(loginPrefs.getSessionTokenValue()!!), true))
        disposables.add(handleTokenRequest(loginTokenError)
            .subscribe(DispatchConsumer(this, 6), ResultDispatcher(this, 9)))
      }
      is LoginEvent.SubmitLogin -> submitLoginActions()
      is LoginEvent.CaptchaSolved -> {
        // The phone number comes from loginId normalized for the "ID" region, and the device id
        // comes from the provider, not from the deviceId field.
        requestOtp(
            ActionRequest(
                phoneNo = normalizePhoneNumber(loginId, getCountryCode()),
                deviceId = loginDataProvider.getType(),
                isdCode = isdCode),
            loginEvent.captchaToken)
      }
      is LoginEvent.NextAction -> {
        // Does nothing before the first action is shown or when no actions were loaded.
        if (currentActionIndex != -1 && loginActions.isNotEmpty()) {
          // fromCallable defers building the request for the current action until subscription.
          val request = Observable.fromCallable(LoginRequestCallable(loginActions[currentActionIndex], this,
              loginId, getCountryCode()))
          val token = request.flatMap(ActionTokenFunction(this, 1) as Function<Any, Observable<Any>>)
          // timeInterval wraps the result in a Timed value with elapsed time before it reaches the
          // main-thread consumer.
          disposables.add(token
              .timeInterval()
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(DelegatingCallback(this, 11),
                  ConsumerDispatcher(this, 14)))
        }
      }
      is LoginEvent.OtpEntered -> {
        // Stores the code for the current action, then shows the next action or submits.
        onActionCompleted(loginEvent.otp)
      }
      is LoginEvent.EmailEntered -> requestOtp(ActionRequest(
          email = loginId ?: throw Exception("email must not be null")),
          loginEvent.email)
      is LoginEvent.RequestOtp -> {
        // Wrapped in Observable.defer, so the device data is gathered again on every subscription.
        val loginTokenError = DeviceInfoCallable(this)
        disposables.add(Observable.defer(loginTokenError as java.util.concurrent.Callable<Observable<app.login.model.DeviceMeta>>)
            .flatMap(ActionFunction(this, 2) as Function<Any, Observable<Any>>)
            .flatMap(LoginTokenMapper(this) as Function<Any, Observable<Any>>)
            .map(RefreshFunction(this, 1))
            .compose(ObservableRetryTransformer(0L))
            .subscribe(ActionDispatcher(this, 10),
                app.rewards3.ResultConsumer(this, 14)))
      }
      is LoginEvent.LoadActions -> {
        // Precondition: currentActionIndex must point inside authTokens. The login-v4 flag chooses
        // getOtp over getAuthOtp for the same authId.
        val request = if (remoteConfig.loginV4Enabled())
          userService.getOtp(authTokens[currentActionIndex].authId)
        else
          userService.getAuthOtp(authTokens[currentActionIndex].authId)
        disposables.add(request
            .map(BillsResponseMapper.ADDON_MAPPER)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ViewModelEventDispatcher(this, 8),
                FragmentActionConsumer(this, 7)))
      }
    }
  }

  /**
   * With captcha enabled, the token goes into a Captcha object, which Gson serializes and which is
   * Base64-encoded without line breaks into the body argument of loginActionV4. Otherwise
   * loginActionV3 gets the plain request.
   */
  fun requestOtp(request: ActionRequest, captchaToken: String?) {
    val observable = if (remoteConfig.captchaEnabled()) {
      // A null token is replaced so that Captcha always receives a string.
      val captchaRequest = Captcha(captchaToken ?: "", "v2", "LOGIN")
      val jsonRequest = gson.toJson(captchaRequest)
      val body = Base64.encodeToString(jsonRequest.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
      userService.loginActionV4(body, request)
    } else {
      userService.loginActionV3(request)
    }

    val actionTransformer = observable
        .map(ApiResponseMapper.LOGIN_DATA_MAPPER)
        .timeInterval()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    disposables.add(actionTransformer.subscribe(OtpResponseConsumer(this, 3), ResultConsumer(this, 12)))
  }

  /**
   * Registers when a register action is present, otherwise sends the collected auth tokens to log in.
   */
  fun submitLoginActions() {
    // A single REGISTER_OTP action anywhere in the list turns the whole submission into a
    // registration.
    val isRegister = loginActions
        .firstOrNull { it.actionType == ActionType.REGISTER_OTP } != null
    val authAction = if (isRegister) {
      timber.log.Timber.d("Register")
      // fromCallable defers DefaultLoginCallable until handleTokenRequest's chain is subscribed.
      val request = Observable.fromCallable(DefaultLoginCallable(this))
      request.flatMap(ResultFunction(this, 1) as Function<Any, Observable<com.alsabex.modules.login.api.model.login.Token>>)
    } else {
      // Login sends all collected auth tokens with the action list, the provider's device id and
      // the optional social token; the v4 flag picks authenticateUser over login.
      val loginRequest = LoginRequest.forTokens(
          authTokens,
          loginActions,
          loginDataProvider.getType(),
          loginToken)
      timber.log.Timber.d("Login")
      if (remoteConfig.loginV4Enabled()) {
        userService.authenticateUser(loginRequest)
      } else {
        userService.login(loginRequest)
      }
    }

    disposables.add(handleTokenRequest(authAction)
        .subscribe(SwitchingConsumer(this, 16),
            CallbackDispatcher(this, 14)))
  }

  fun updateDeviceId(s: String) {
    deviceId = s
  }

  /**
   * Example with two actions: from -1, a null call shows action 0. Entering "123456" stores it in
   * authTokens[0] and shows action 1. The next code goes to authTokens[1], the index reaches 2,
   * and the method steps back and submits. A code is kept only if authTokens is non-empty.
   */
  fun onActionCompleted(s: String?) {
    if (s != null && currentActionIndex != -1 && authTokens.isNotEmpty()) {
      authTokens[currentActionIndex].otpCode = s
    }
    currentActionIndex++
    if (currentActionIndex < loginActions.size) {
      mutableState.value = UiStateViewModel.UiState.SuccessState(LoginState.ShowAction(loginActions[currentActionIndex]))
    } else {
      // Steps back so the index stays on the last action, keeping later reads at
      // currentActionIndex inside loginActions.
      currentActionIndex--
      submitLoginActions()
      instrumentation.trackLoginOrRegisterCalled(deviceId)
    }
  }

  /**
   * A null vendor clears any earlier social token, whatever the other arguments are.
   */
  fun setLoginToken(authToken: String?, deviceType: String?, deviceToken: String?, vendor: String?, executionGroup: String?) {
    loginToken = vendor?.let {
      com.alsabex.modules.login.api.model.login.Token.SocialAuth(authToken, deviceType, deviceToken, vendor, executionGroup)
    }
  }

}
