/*
 * Finishes a card flip. When the first animator ends, it hides the back layout, shows the front
 * layout and plays the flip_out animator on the front layout. Nothing happens if the fragment has
 * no context, as when it is not attached.
 */
package app.ui.observers

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.View
import android.widget.LinearLayout
import com.alsabex.selfcare.discover.movies.MovieDetailsFragment
import com.alsabex.selfcare.id.R

class FlipAnimatorListener(val fragment: MovieDetailsFragment, val frontLayout: LinearLayout?, val backLayout: LinearLayout?) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        fragment.context?.let { context ->
            val flipOutset = AnimatorInflater.loadAnimator(context, R.anim.flip_out)
            flipOutset.setTarget(frontLayout)

            // Visibility is swapped before start, so the front layout is already visible while
            // flip_out animates it.
            backLayout?.visibility = View.GONE
            frontLayout?.visibility = View.VISIBLE

            flipOutset.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

}
