/*
 * Leaves the cancel, repeat and start callbacks empty, so a subclass only has to implement
 * onAnimationEnd.
 */
package app.animation2

import android.animation.Animator

/**
 * Simple implementation of [Animator.AnimatorListener], providing no-op implementations.
 */
internal abstract class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
