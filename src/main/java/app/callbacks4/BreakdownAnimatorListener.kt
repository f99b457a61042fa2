/*
 * Runs when the breakdown list's show or hide animation ends and makes the label match the list's
 * final visibility. A visible list gets the "hide breakdown" text with an expand-less icon. Any
 * other visibility gets the "show breakdown" text with an expand-more icon. Strings come from the
 * owning adapter's context.
 */
package app.callbacks4

import android.animation.Animator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import android.animation.AnimatorListenerAdapter

class BreakdownAnimatorListener(
    val list: RecyclerView,
    val label: TextView,
    val owner: BillsAdapter
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        if (this.list.visibility == View.VISIBLE) {
            label.text = owner.context.resources.getString(R.string.bill_hide_breakdown)
            // Zeros leave start, top and bottom without a drawable; only the end drawable is set,
            // and the relative variant places it according to the layout direction.
            this.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_expand_less_blue_24dp,
                0
            )
            return
        }
        this.label.text = owner.context.resources.getString(R.string.bill_show_breakdown)
        this.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_expand_more_blue_24dp,
            0
        )
    }
}
