/*
 * Slides RecyclerView items in as they appear. Each item is offset by 36 dp converted to pixels,
 * and its adapter position is passed along to ViewAnimations.animateSlideIn.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ItemAppearanceAnimator(context: Context) : DefaultItemAnimator() {
    private val offset: Int = ViewUtils.dpToPx(context, 36F)

    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        ViewAnimations.animateSlideIn(viewHolder.itemView, viewHolder.adapterPosition, offset)
        // The slide-in's end (or cancel) tells RecyclerView the item has finished appearing.
        viewHolder.itemView.animate().setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener is removed before reporting the finish, so later animations on the
                // same recycled view do not fire this callback again.
                viewHolder.itemView.animate().setListener(null)
                dispatchAnimationFinished(viewHolder)
            }
        })

        return true
    }
}
