/*
 * Animates one target frame by frame from the Int value of a ValueAnimator. With mode 0 it sets a
 * View's top padding. With any other mode it sets the same height on both rlDope and rlNope of a
 * PollMoviesViewHolder, so the two grow or shrink together.
 */
package app.adapters

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.quanovex.viewholder.PollMoviesViewHolder

internal class AnimationUpdateListener(private val mViewObject: Any, private val fragment: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // mViewObject must match the mode, a View for 0 and a PollMoviesViewHolder otherwise, or
        // the cast throws. The animator must also produce Int values.
        when(fragment){
            0->{
                val mView = mViewObject as View
                val currentValue = valueAnimator.animatedValue as Int
                mView.setPadding(mView.paddingLeft, currentValue, mView.paddingRight, mView.paddingBottom)
            }
            else ->{
                val mView = mViewObject as PollMoviesViewHolder
                val currentValue = valueAnimator.animatedValue as Int
                val layoutParams1: ViewGroup.LayoutParams? = mView.pollViews.view.rlDope.getLayoutParams()
                if(layoutParams1 != null) {
                    layoutParams1.height = currentValue
                }

                // requestLayout runs even when the params were null, so that view is laid out
                // again without a height change.
                mView.pollViews.view.rlDope.requestLayout()

                val layoutParams: ViewGroup.LayoutParams? = mView.pollViews.view.rlNope.getLayoutParams()
                if(layoutParams != null) {
                    layoutParams.height = currentValue
                }
                mView.pollViews.view.rlNope.requestLayout()
            }
        }
    }
}
