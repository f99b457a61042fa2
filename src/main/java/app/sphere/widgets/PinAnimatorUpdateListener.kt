/*
 * On each animation frame, scales the PIN view's animated text paint size and alpha by the
 * animator's Float value, then posts a redraw.
 */
package app.sphere.widgets

import android.animation.ValueAnimator
import com.alsabex.selfcare.v2.sphere.widget.PinEditText

internal class PinAnimatorUpdateListener(private val pinEditText : PinEditText) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        pinEditText.animatedTextPaint.setTextSize(pinEditText.getTextSize() * fraction)
        // A value of 0.5 gives alpha 127 and half the text size.
        pinEditText.animatedTextPaint.alpha = (255*fraction).toInt()
        pinEditText.postInvalidate()

    }
}
