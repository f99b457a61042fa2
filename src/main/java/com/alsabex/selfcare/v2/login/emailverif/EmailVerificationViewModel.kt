/*
 * Drives the email one-time-code screen: the address given to sendOTP is held in otpCode, and
 * verifyOtp posts it to LoginApi.sendOtp with the enhanced-email mode and the verify request type.
 * The reply is observed on the main thread. Success replaces token and publishes UiState.Verified,
 * and failure publishes UiState.Error, both through LiveData. Each request's subscription is kept
 * in disposables, which onCleared disposes.
 */
package com.alsabex.selfcare.v2.login.emailverif

import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.auth.LoginApi
import com.alsabex.modules.login.api.model.login.AuthMode
import com.alsabex.modules.login.api.model.login.RequestType
import com.alsabex.modules.login.api.model.login.Token
import io.reactivex.disposables.CompositeDisposable
import app.login.model.OtpRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import session.AuthToken
import session.SessionStore
import app.animation.EmailTextWatcher

class EmailVerificationViewModel(
    val userService: LoginApi,
    val loginPrefs: SessionStore,
    private val loginDataProvider: AuthToken
) : ViewModel() {

    val disposables: CompositeDisposable = CompositeDisposable()

    @JvmField val isSubmitEnabled = MutableLiveData(true)
    @JvmField val isResendEnabled = MutableLiveData(true)

    val otpCode: MutableLiveData<String> = MutableLiveData("")

    val emailTextWatcher: MutableLiveData<TextWatcher> = MutableLiveData()

    @JvmField val isProgressVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    @JvmField val uiState: MutableLiveData<UiState> = MutableLiveData()

    /**
     * Until a request succeeds, onOtpEntered writes into this initial object; a successful reply
     * replaces the whole token.
     */
    var token: Token.Auth = Token.Auth("EMPTY", null, loginDataProvider.getType())

    init {
        // Whatever boolean the watcher reports becomes isSubmitEnabled, and this is the only place
        // in the class that can turn submit back on after verifyOtp disables it.
        emailTextWatcher.value = (EmailTextWatcher {
            isSubmitEnabled.value = (it)
        })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Keeps the code the user typed in the token, for the verification. */
    fun onOtpEntered(otp: String) {
        token.otpCode = otp
    }

    /** Sends the one-time code to [email], the address the user entered. */
    fun sendOTP(email: String) {
        otpCode.value = email
        verifyOtp()
    }

    fun verifyOtp() {

        isSubmitEnabled.value = (false)
        isResendEnabled.value = (false)

        // otpCode must be non-null here, and it starts as an empty string. doOnSubscribe runs on
        // the subscribing thread, so verifyOtp must be called on the main thread for these
        // LiveData writes.
        disposables.add(
            userService.sendOtp(
                "auth",
                OtpRequest(
                    email = otpCode.value!!,
                    deviceId = loginDataProvider.getType(),
                    authMode = AuthMode.ENHANCED_EMAIL_OTP,
                    requestType = RequestType.VERIFY_EMAIL_OTP
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    isProgressVisible.value = (true)
                }
                .subscribe({ token = it; uiState.value = UiState.Verified },
                    { uiState.value = UiState.Error(it) })

        )
    }

    sealed class UiState {

        object Idle : UiState()
        object Verified : UiState()
        class Error(
            val throwable: Throwable
        ) : UiState()

        class Message2(val message: String) : UiState()

    }



}
