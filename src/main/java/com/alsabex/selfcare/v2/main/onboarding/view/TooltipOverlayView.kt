/*
 * A view that fills itself with a translucent colour and cuts a transparent circle at (centerX,
 * centerY) with the given radius. Setting the three fields does not redraw the view. New values
 * appear only on the next draw. The default radius of 0 leaves the whole view covered.
 */
package com.alsabex.selfcare.v2.main.onboarding.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.alsabex.selfcare.id.R

//todo Remove
class TooltipOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ZERO_CODE
) : View(context, attrs, defStyleAttr) {
    companion object {
        private const val ZERO_CODE = 0
    }
    var radius: Float = 0f
    var centerX: Float = 0f
    var centerY: Float = 0f

    private var overlayPaint: Paint = Paint().apply {
        color = resources.getColor(R.color.onboarding_black_transparent)
        style = Paint.Style.FILL
    }

    private var clearPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A software layer gives the view its own buffer, so the CLEAR circle erases only the
        // overlay paint drawn into it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill must be drawn before the circle, so the circle has overlay pixels to clear.
        canvas.drawPaint(overlayPaint)
        canvas.drawCircle(centerX, centerY, radius, clearPaint)
    }
}
