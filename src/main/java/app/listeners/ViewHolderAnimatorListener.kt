/*
 * Hides the discover fragment's onboarding overlay once an animation ends.
 */
package app.listeners

import android.animation.Animator
import android.view.View
import com.alsabex.selfcare.noncircles.ui.fragment.NCLEventDiscoverFragment
import android.animation.AnimatorListenerAdapter

class ViewHolderAnimatorListener(private val fragment: NCLEventDiscoverFragment) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        // Posting defers the hide to a later pass of the view's message queue rather than running
        // it inside the callback.
        fragment.viewHolder.onboardingOverlay.postDelayed({
            fragment.viewHolder.onboardingOverlay.visibility = View.GONE
        }, 0)

    }
}
