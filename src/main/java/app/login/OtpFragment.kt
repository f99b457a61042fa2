/*
 * Extends the OTP screen so that it submits automatically once the input holds six characters. On
 * submit it sends OtpEntered to the login view model, ends any running countdown and may show the
 * registration message.
 */
package app.login

import android.widget.EditText
import app.animation.ViewUtils
import com.alsabex.modules.login.api.model.login.ActionType
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.v2.login.OTPFragmentV2
import com.google.android.material.internal.TextWatcherAdapter

class OtpFragment : OTPFragmentV2() {

  override fun setupOtpInput(value: Int) {
    view?.findViewById<EditText>(R.id.etOtp)?.let {
      it.addTextChangedListener(object : TextWatcherAdapter() {
        // Runs on every edit, so deleting one character and typing it again submits a second time.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
          this@OtpFragment.run {
            val text = s.toString()
            // Submit as soon as all six digits are entered
            if (text.length == 6) {
              // Evaluated before the event is sent, from the action this fragment displays.
              val isRegisterWithMessage = loginAction().actionType == ActionType.REGISTER_OTP &&
                  loginAction().metadata?.message != null
              ViewUtils.hideKeyboard(bResend)
              loginViewModel().load(false,
                  LoginViewModel.LoginEvent.OtpEntered(text))
              if (otpConfig.isEnabled()) {
                countDownTimer?.cancel()
                // onFinish is called by hand because cancel alone does not trigger the timer's
                // finish handling.
                countDownTimer?.onFinish()
              }
              if (isRegisterWithMessage) {
                showRegisterMessage()
              }
            }
          }
        }
      })
    }
  }

}
