package com.alsabex.selfcare.v2.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import app.login.LoginViewModel
import com.alsabex.modules.login.api.model.login.ActionType
import com.alsabex.modules.login.api.model.login.LoginActions
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import remoteconfig.remoteConfig

open class OTPFragmentV2 : Fragment() {

    private val viewModel: LoginViewModel by sharedViewModel()

    lateinit var tvRetry: TextView
    lateinit var bResend: TextView

    /** Counts down to the resend control; null until the screen has started it. */
    var countDownTimer: ResendCountDownTimer? = null

    val otpConfig: OtpConfig by remoteConfig()

    fun loginViewModel(): LoginViewModel = viewModel

    /** The login action this screen answers, handed over as "x-action". */
    fun loginAction(): LoginActions.Action = requireArguments().getParcelable("x-action")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRetry = view.findViewById(R.id.tvRetry)
        bResend = view.findViewById(R.id.btnResend)
        view.findViewById<TextView>(R.id.tvNumberOrEmail).text = viewModel.loginId
        bResend.setOnClickListener {
            bResend.visibility = View.GONE
            viewModel.load(false, LoginViewModel.LoginEvent.NextAction)
            startCountDown()
        }
        setupOtpInput(OTP_LENGTH)
        startCountDown()
        // The code for this screen's action is requested as the screen opens.
        if (savedInstanceState == null) viewModel.load(false, LoginViewModel.LoginEvent.NextAction)
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /** Hides the resend control and shows it again when the countdown runs out. */
    fun startCountDown() {
        countDownTimer?.cancel()
        tvRetry.visibility = View.VISIBLE
        bResend.visibility = View.GONE
        countDownTimer = ResendCountDownTimer(RESEND_DELAY_MILLIS, this, 0).also { it.start() }
    }

    /** Sets up the code input for a code of [value] digits; subclasses watch the input. */
    open fun setupOtpInput(value: Int) = Unit

    /** Sends the code typed in the OTP input, as the auto-submit does once all digits are in. */
    fun submitOtp() {
        viewModel.load(false, LoginViewModel.LoginEvent.OtpEntered(requireView().findViewById<EditText>(R.id.etOtp).text.toString()))
    }

    /** After the login moved on: ends the resend countdown early when enabled, and shows a registration message. */
    fun continueLogin() {
        if (otpConfig.isEnabled()) { countDownTimer?.cancel(); countDownTimer?.onFinish() }
        if (loginAction().actionType == ActionType.REGISTER_OTP) showRegisterMessage()
    }

    /** Shows the message the server attached to a registration action. */
    fun showRegisterMessage() {
        loginAction().metadata?.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    /**
     * Ticks once per second; the resend control appears on finish, or sooner once the remaining
     * seconds reach threshold.
     */
    class ResendCountDownTimer(millisInFuture: Long, private val fragment: OTPFragmentV2, private val threshold: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            fragment.tvRetry.visibility = View.GONE
            fragment.bResend.visibility = View.VISIBLE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Ticks can arrive after the fragment is detached; views and resources are touched
            // only while it is added.
            if (fragment.activity != null && fragment.isAdded) {
                // Adds one second so the display rounds up, e.g. 59 400 ms left shows 01:00, not
                // 00:59.
                val totalSeconds = (millisUntilFinished + 1_000) / 1_000 % (60 * 60)
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                fragment.tvRetry.text = fragment.getString(
                    R.string.lbl_fmt_countdown_seconds,
                ).format(minutes, seconds)
                if (totalSeconds <= threshold) {
                    fragment.bResend.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val OTP_LENGTH = 6
        const val RESEND_DELAY_MILLIS = 60_000L
    }
}
