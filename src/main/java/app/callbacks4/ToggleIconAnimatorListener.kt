/*
 * When an expand or collapse animation ends, sets the toggle icon from the list's visibility at
 * that moment: show-less when it is visible, show-more otherwise.
 */
package app.callbacks4

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import android.animation.AnimatorListenerAdapter

class ToggleIconAnimatorListener(
    val list: RecyclerView,
    val toggleIcon: ImageView
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        if (this.list.visibility == View.VISIBLE) {
            this.toggleIcon.setImageResource(R.drawable.ic_show_less)
        } else {
            this.toggleIcon.setImageResource(R.drawable.ic_show_more)
        }
    }
}
