/*
 * Runs an endless scale animation that pulses the view between normal size and 10% larger;
 * startHeartBeat begins it, stopHeartBeat cancels it and restores the scale, and leaving the
 * window stops it too.
 */
package com.alsabex.commonui.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that can beat like a heart: it grows a little and shrinks back, over and over, until
 * stopped or detached.
 */
class HeartBeatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var heartBeat: ObjectAnimator? = null

    fun startHeartBeat() {
        // A second start while the pulse runs does nothing, so repeated calls do not stack
        // animators on the same view.
        if (heartBeat?.isRunning == true) return
        heartBeat = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f)
        ).apply {
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            // REVERSE plays every other repeat backwards, so one grow-and-shrink beat takes 800
            // ms: 400 up to 1.1 and 400 back to 1.
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopHeartBeat() {
        heartBeat?.cancel()
        heartBeat = null
        // cancel leaves the scale wherever the pulse stopped, so both axes are set back to 1 here.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDetachedFromWindow() {
        stopHeartBeat()
        super.onDetachedFromWindow()
    }
}
