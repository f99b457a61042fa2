/*
 * Wraps a callback as an Animator listener that runs it only from onAnimationEnd and leaves start,
 * repeat and cancel without effect.
 */
package animation

import android.animation.Animator

class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
