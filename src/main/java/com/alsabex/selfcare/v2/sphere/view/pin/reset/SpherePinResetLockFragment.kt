/*
 * Shows the countdown while PIN reset is locked, as a child of a NavParent host. Each time the
 * fragment starts, it subtracts the current time from the unlock time stored in SpherePrefsStore,
 * shows that remaining time and starts a LockCountDownTimer with it. onStop cancels the timer, so
 * the next start recomputes from the clock instead of resuming. onAttach must run before
 * onViewCreated, which uses navParent to show a title.
 */
package com.alsabex.selfcare.v2.sphere.view.pin.reset

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject
import pinreset.LockCountDownTimer
import pinreset.NavParent

class SpherePinResetLockFragment : BaseFragment() {

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    val sessionRepositoryLazy = inject<SpherePrefsStore>()

    private var countDownTimer: CountDownTimer? = null
    private lateinit var tvTimer: TextView
    private lateinit var btnBack: Button

    override fun getScreenName(): String = "PinResetLockFrag"
    override fun getStartupMessage(): String = "Sphere Pin Reset Lock"

    lateinit var navParent: NavParent

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_sphere_pin_reset_lock, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        tvTimer = view.findViewById(R.id.tvTimer)
        btnBack = view.findViewById(R.id.btnBack)
        navParent.showMessage(R.string.sphere_pin_reset_email_sent_title)
        btnBack.setOnClickListener(
            View.OnClickListener{
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Holds milliseconds, the stored timestamp minus now, and is negative once that time has
        // passed.
        val mSecondsToUnlock = sessionRepositoryLazy.value.getSphereTimestamp() - System.currentTimeMillis()
        updateTimer(mSecondsToUnlock)
        countDownTimer = LockCountDownTimer(mSecondsToUnlock, this).start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navParent = parentFragment as NavParent
    }

    override fun onStop() {
        countDownTimer?.cancel()
        super.onStop()
    }

     fun updateTimer(milliseconds: Long) {
        // Adds one to the whole seconds: 61500 ms gives 62 s, shown as 1 minute 2 seconds, and 0
        // ms still gives 1 second. The modulo by 3600 drops whole hours.
        val secondsLeft = (milliseconds + 1000) / 1000
        val seconds = (secondsLeft % 60).toInt()
        val minutes = ((secondsLeft % 3600) / 60).toInt()
        tvTimer.text = getString(R.string.countdown_mins_seconds, minutes, seconds)
    }
}
