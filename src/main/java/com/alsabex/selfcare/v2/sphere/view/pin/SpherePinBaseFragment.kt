/*
 * Drives a four-digit PIN entry screen whose logic lives in a PinFormViewModel supplied by a
 * subclass, along with the account id, the error handling and the navigation after a valid PIN.
 * onInitView binds the layout and wires the model's LiveData to the views. Typed text is published
 * to the model's pin and, at four characters, sent to validatePin. A successful pinResult sets
 * pinValid, whose observer resets it and calls doValidPinNavigation. A failed one calls
 * handlePinError. When the device supports biometrics, a BiometricPrompt is built whose callback
 * is given doValidPinNavigation and toastBiometricErrorMsg. binding is lateinit, so
 * showSoftKeyboard and setUserVisibleHint must run after onInitView.
 */
package com.alsabex.selfcare.v2.sphere.view.pin

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Observer
import biometric.BiometricAuthenticator
import biometric.BiometricManagerCompat
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.sphere.view.SphereArcedMVVMFragment
import app.binding.PinEntryBinding
import java.util.concurrent.TimeUnit
import pinform.PinFormViewModel
import extensions.onTextChanged as watch
import threading.MainThreadExecutor
import util.ImageLoader.hasPermission
import util.ImageLoader.showToast

abstract class SpherePinBaseFragment : SphereArcedMVVMFragment() {

    lateinit var binding: PinEntryBinding

    abstract fun getAccountId(): String?
    abstract override fun getViewModel(): PinFormViewModel<*>
    /**
     * Open so a subclass can route the form logic to a different model than getViewModel returns.
     */
    open fun getPinViewModel(): PinFormViewModel<*> = getViewModel()
    /**
     * A getter, not a stored value, so each access calls getPinViewModel again.
     */
    private val pinFormViewModel: PinFormViewModel<*> get() = getPinViewModel()

    /**
     * Stays null when there is no activity or biometrics are unavailable; showBiometricPrompt then
     * does nothing.
     */
    var biometricPrompt: BiometricPrompt? = null
    /** Set by screens that change an existing PIN rather than enter one. */
    var changePinMode = false

    class EditorActionListener : TextView.OnEditorActionListener {

        /**
         * Returning true consumes only the Done action, so the keyboard's default Done handling is
         * skipped; any other action returns false and falls through.
         */
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
            actionId == EditorInfo.IME_ACTION_DONE
    }

    override fun getLayoutId(): Int = R.layout.fragment_sphere_pin_base

    override fun onInitView(child: View, savedState: Bundle?) {

        binding = PinEntryBinding.bind(child)
        binding.lifecycleOwner = this

        pinFormViewModel.hasContent.value = true
        pinFormViewModel.showPlaceholder.value = false

        binding.enterPinInput.setOnEditorActionListener(EditorActionListener())

        // The state value is ignored; every state change just refocuses the input and toggles the
        // keyboard.
        pinFormViewModel.getState().observe(viewLifecycleOwner, Observer<Any?> { showSoftKeyboard() })
        // The step's title heads the screen; its label, above the input, says what to enter.
        pinFormViewModel.getPinTitle().observe(viewLifecycleOwner, Observer { setCustomToolbarTitle(it) })
        pinFormViewModel.getPinLabel().observe(viewLifecycleOwner, app.observers2.FragmentObserver(this, 11))
        // Read once at init, so a subclass's getAccountId must already be usable here.
        pinFormViewModel.accountId = getAccountId()

        // Biometrics are offered only when the device can authenticate and the lock screen is secure
        var prompt: BiometricPrompt? = null
        activity?.let { fragmentActivity ->
            val biometricManager: BiometricManagerCompat
            // API 29 and up uses the framework BiometricManager and needs USE_BIOMETRIC; older
            // devices use FingerprintManagerCompat and need USE_FINGERPRINT. Without the matching
            // permission, onInitView throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!hasPermission(fragmentActivity, "android.permission.USE_BIOMETRIC")) {
                    throw RuntimeException("Please check your manifest \"uses_permission\" flags")
                }
                timber.log.Timber.tag("BiometricMgrCompat").i("Using CurrentBiometricManager")
                val manager: BiometricManager = fragmentActivity.getSystemService(BiometricManager::class.java)
                biometricManager = BiometricManagerCompat.CurrentBiometricManager(manager)
            } else {
                if (!hasPermission(fragmentActivity, "android.permission.USE_FINGERPRINT")) {
                    throw RuntimeException("Please check your manifest \"uses_permission\" flags")
                }
                timber.log.Timber.tag("BiometricMgrCompat").i("Using LegacyBiometricManager")
                biometricManager = BiometricManagerCompat.LegacyBiometricManager(androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(fragmentActivity))
            }

            val keyguardManager = fragmentActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // For example, an enrolled fingerprint on a device with no secure lock screen gives
            // false, so no prompt is built.
            val available = biometricManager.canAuthenticate() && keyguardManager.isKeyguardSecure
            if (!available) {
                timber.log.Timber.d("Lock screen security not enabled in Settings")
            }
            if (available) {
                // The executor runs on the main looper, so the callback's handlers can touch views
                // directly.
                prompt = BiometricPrompt(
                    fragmentActivity,
                    MainThreadExecutor(fragmentActivity.mainLooper),
                    BiometricAuthenticator.BiometricCallback(::doValidPinNavigation, ::toastBiometricErrorMsg)
                )
            }
        }
        // Assigned after the let block, so a missing activity or unavailable biometrics also
        // clears any prompt from an earlier init.
        biometricPrompt = prompt

        binding.resendButton.setOnClickListener {
            sendSphereEvent(SphereConstant.SPHERE_EVENT_RESET_PIN_BUTTON_CLICKED)
        }
        binding.submitButton.setOnClickListener {
            showSoftKeyboard()
            pinFormViewModel.submitPin()
        }

        pinFormViewModel.biometricEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            if (enabled == true) {
                // Deferred to the root view's message queue, so the prompt opens after this
                // dispatch finishes; false or null values are ignored.
                binding.root.post { showBiometricPrompt() }
            }
        })

        pinFormViewModel.pinValid.observe(viewLifecycleOwner, Observer { valid ->
            if (valid == true) {
                // Resetting the flag before navigating makes it one-shot: LiveData redelivers its
                // last value to a new view observer, and a lingering true would navigate again.
                pinFormViewModel.pinValid.value = false
                doValidPinNavigation()
            }
        })

        // A success only sets pinValid, so navigation always passes through the observer above.
        pinFormViewModel.pinResult.observe(viewLifecycleOwner, Observer { feedback ->
            if (feedback.success) {
                // Signify that this is a successful PIN entry
                pinFormViewModel.pinValid.value = true
            } else {
                handlePinError()
            }
        })

        // This event navigates directly, bypassing the pinValid flag.
        pinFormViewModel.validPinEvent.observe(viewLifecycleOwner, Observer {
            doValidPinNavigation()
        })

        // Runs on every text change. Only a length of exactly four schedules validation: typing
        // "1234" calls validatePin("1234") on the main thread 300 ms later, and a fifth character
        // schedules nothing. The subscription is kept in the model's disposables.
        binding.enterPinInput.watch { s, start, count, after ->
            val pin = s.toString()
            val model = pinFormViewModel
            // A complete four-digit PIN is validated after a short delay
            if (pin.length == 4) {
                model.disposables.add(io.reactivex.Observable.just(pin)
                        .delay(300L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { model.validatePin(it) }
                )
            }
            pinFormViewModel.pin.value = pin
        }
        pinFormViewModel.pin.observe(viewLifecycleOwner, Observer {
            // A null pin gives null == 4, which is false, so the button stays disabled.
            binding.submitButton.isEnabled = it?.length == 4
        })
    }

    /**
     * Only the listed hardware, lockout and enrollment errors turn biometrics off and show the
     * message; other codes, such as a cancel, are ignored.
     */
    private fun toastBiometricErrorMsg(errorCode: Int, message: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE,
            BiometricPrompt.ERROR_TIMEOUT,
            BiometricPrompt.ERROR_NO_SPACE,
            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_VENDOR,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
            BiometricPrompt.ERROR_NO_BIOMETRICS,
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                // With this false, setUserVisibleHint shows the keyboard instead of reopening the
                // prompt.
                pinFormViewModel.biometricEnabled.value = false
                context?.let { showToast(it, message.toString()) }
            }
            else -> {
            }
        }
    }

    fun showBiometricPrompt() {
        biometricPrompt?.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(SpherePocCommonConstant.BIOMETRIC_PROMPT_TITLE)
                .setSubtitle(SpherePocCommonConstant.BIOMETRIC_PROMPT_SUBTITLE)
                .setDescription(SpherePocCommonConstant.BIOMETRIC_PROMPT_DESC)
                .setNegativeButtonText(getString(android.R.string.cancel))
                .build()
        )
    }

    fun showSoftKeyboard() {
        activity?.run {
            binding.enterPinInput?.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput flips the keyboard's state, so calling it while the keyboard is
            // showing can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // When the page becomes visible, an enabled biometric prompt takes precedence over the
        // keyboard.
        if (visible) {
            if (pinFormViewModel.biometricEnabled.value == true) {
                binding.root.post { showBiometricPrompt() }
            } else {

                showSoftKeyboard()
            }
        }
    }

    abstract fun handlePinError()

    /** A PIN error reported as a code: NO_ERROR is none, any other code is an invalid PIN. */
    fun onPinError(errorCode: Int) {
        if (errorCode != NO_ERROR) handlePinError()
    }
    abstract fun doValidPinNavigation()

    companion object {
        const val DEFAULT_VALUE = 0
        const val NO_ERROR = 0
    }
}
