/*
 * Draws a fixed string in dark grey, 32-pixel anti-aliased text, placed at fractions of the canvas
 * size.
 */
package overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class TextOverlay(
    name: String,
    fractionX: Double,
    fractionY: Double,
    private val value: String,
) :
    OverlayItem(name, fractionX, fractionY) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(61, 61, 61)
        textSize = 32f
    }

    override fun draw(canvas: Canvas) {
        // The y coordinate is the text baseline, so a fractionY of 0 draws the glyphs above the
        // top of the canvas.
        canvas.drawText(
            value, (canvas.width * fractionX).toFloat(),
            (canvas.height * fractionY).toFloat(), paint
        )
    }
}
