package interpolator

import android.view.animation.Interpolator

/**
 * Cubic ease-in-out: starts and ends slowly, fastest in the middle.
 */
class EasingInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5f) {
            4f * input * input * input
        } else {
            val t = 2f * input - 2f
            0.5f * t * t * t + 1f
        }
    }
}
