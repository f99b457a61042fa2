package extensions

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows or hides the view with an animation over the activity's short animation time: a slide
 * (up into place, or down out of sight) when isSlide, else a fade. The view is made visible before
 * it comes in, and gone once it has left; onEnd runs when the animation has finished.
 */
fun AppCompatActivity.setShowHideAnimatedView(view: View, visible: Boolean, isSlide: Boolean, onEnd: (() -> Unit)? = null) {
    val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    // A slide moves the view by its own height (or 24dp while it has not been laid out yet).
    val distance = if (isSlide) (view.height.takeIf { it > 0 }?.toFloat() ?: 24 * resources.displayMetrics.density) else 0f
    view.animate().cancel()
    if (visible) {
        view.alpha = 0f
        view.translationY = distance
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).translationY(0f).setDuration(duration).withEndAction { onEnd?.invoke() }
    } else {
        view.animate().alpha(0f).translationY(distance).setDuration(duration).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
            view.translationY = 0f
            onEnd?.invoke()
        }
    }
}
