/*
 * Provides two view helpers. One swaps text behind a quick fade. The other toggles visibility
 * inside an automatic layout transition.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.transition.TransitionManager

object ViewUtils {
    fun setTextWithFade(
        textView: TextView,
        text: CharSequence?
    ) {
        // Empty text is replaced at once, with no fade.
        if (textView.text === null || textView.text.toString().length == 0) {
            textView.text = text
        } else {
            // Cancels any earlier fade, so only the newest text is applied at the midpoint.
            textView.clearAnimation()
            val anim = AlphaAnimation(1f, 0f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 125
                // One reversed repeat plays 1→0 and then 0→1, 250 ms in total. The repeat callback
                // fires once, at full transparency, where the text is swapped.
                repeatCount = 1
                repeatMode = Animation.REVERSE
            }
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(anim: Animation?) {
                    textView.text = text
                }
                override fun onAnimationEnd(anim: Animation?) {}
                override fun onAnimationStart(anim: Animation?) {}
            })
            textView.startAnimation(anim)
        }
    }
    /**
     * The root view is cast to ViewGroup, so this throws when the root is not a ViewGroup.
     */
    @JvmStatic
    fun setVisibleAnimated(
        target: View,
        visible: Boolean?
    ) {
        // Starts a delayed transition on the whole root view before the visibility change.
        TransitionManager.beginDelayedTransition(target.rootView as ViewGroup, null)
        // A null or false value hides the view with GONE, which frees its layout space.
        target.visibility = if (visible == true) View.VISIBLE else View.GONE
    }
}
