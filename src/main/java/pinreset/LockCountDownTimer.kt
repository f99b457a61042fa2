/*
 * Counts a lock down in one-second ticks and passes the remaining milliseconds to the fragment on
 * each tick. When it ends, it clears the stored timeout and tells the fragment's parent that the
 * lock has expired.
 */
package pinreset

import android.os.CountDownTimer
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.v2.sphere.view.pin.reset.SpherePinResetLockFragment

internal class LockCountDownTimer(
    time: Long,
    val mFragment: SpherePinResetLockFragment
) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        mFragment.updateTimer(millisUntilFinished)
    }

    override fun onFinish() {
        (mFragment.sessionRepositoryLazy.value as SpherePrefsStore).setSphereForgotPinTimeout(0)
        mFragment.navParent.onLockExpired()
    }
}
