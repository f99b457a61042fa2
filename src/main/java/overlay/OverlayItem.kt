/*
 * Base for overlays placed by fractions of canvas width and height.
 */
package overlay

import android.graphics.Canvas

abstract class OverlayItem(name: String, val fractionX: Double, val fractionY: Double) {
    abstract fun draw(canvas: Canvas)
}
