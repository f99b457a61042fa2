package com.alsabex.selfcare.v2.login

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alsabex.selfcare.id.R
import app.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OTPFragmentV2 : Fragment() {

    private val viewModel: LoginViewModel by sharedViewModel()

    lateinit var tvRetry: TextView
    lateinit var bResend: TextView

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

}
