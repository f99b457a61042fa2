/*
 * Draws a bitmap whose top-left corner sits at fractions of the canvas size, so its position
 * scales with any canvas.
 */
package overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

class BitmapOverlay(
    name: String,
    fractionX: Double,
    fractionY: Double,
    private val mImageBitmap: Bitmap
) :
    OverlayItem(name, fractionX, fractionY) {
    private val paint = Paint().apply {
        isAntiAlias = false
        isFilterBitmap = false
    }

    override fun draw(canvas: Canvas) {
        // With fractionX 0.5 on a canvas 1000 pixels wide, the left edge lands at x 500.
        canvas.drawBitmap(
            mImageBitmap,
            (canvas.width * fractionX).toFloat(),
            (canvas.height * fractionY).toFloat(),
            paint
        )
    }
}
