/*
 * Animates a view's layout height linearly from startHeight to endHeight, writing each frame's
 * height into its layout params and requesting a new layout; willChangeBounds reports true because
 * the size changes.
 */
package app.ui.observers

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(
        val mView: View,
        val startHeight: Int,
        val endHeight: Int) : Animation() {

    override fun willChangeBounds() = true

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val newHeight: Int
        if (mView.height != endHeight) {
            // With start 100, end 300 and interpolated time 0.25 this gives 100 + 0.25 * 200 =
            // 150.
            newHeight = (startHeight + interpolatedTime * (endHeight - startHeight)).toInt()
            mView.layoutParams.height = newHeight
            mView.requestLayout()
        }
    }
}
