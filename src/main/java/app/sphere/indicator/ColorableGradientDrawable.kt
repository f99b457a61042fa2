/*
 * GradientDrawable whose setColor override only forwards to the platform implementation.
 */
package app.sphere.indicator

import android.graphics.drawable.GradientDrawable

class ColorableGradientDrawable : GradientDrawable() {
    override fun setColor(argb: Int) {
        super.setColor(argb)
    }
}
