package com.alsabex.selfcare.ui.signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.alsabex.selfcare.id.R

/**
 * Freehand drawing view: touch strokes are appended to one path, and only the area they touch is
 * redrawn.
 */
class SignatureView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val dirtyRect = RectF()

    // Not private: the activity resets it to clear the signature.
    val path = Path()

    private var drawListener: DrawListener? = null

    private var lastX: Float = 0.toFloat()

    private var lastY: Float = 0.toFloat()

    /**
     * Half the stroke width pads the invalidated rect so the edges of thick lines are repainted
     * too.
     */
    private var strokeHalfWidth = 5f

    private val paint = Paint()

    init {

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        val dimension = resources.getDimension(R.dimen.signature_stroke)
        strokeHalfWidth = dimension / 2
        paint.strokeWidth = dimension
        paint.color = resources.getColor(R.color.signature_stroke_color)
        // With the drawing cache on, the bitmap getter can reuse the rendered view instead of
        // drawing again.
        this.isDrawingCacheEnabled = true
    }

    /**
     * Returns a Bitmap of the signed scene, scaled to a height of 150 pixels.
     */
    val bitmap: Bitmap
        get() {
            val viewBitmap: Bitmap
            if (this.drawingCache != null) {
                viewBitmap = this.drawingCache
            } else {
                // Fallback when there is no cache: renders the view into a fresh ARGB_8888 bitmap
                // of its current size.
                viewBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(viewBitmap)
                layout(0, 0, layoutParams.width, layoutParams.height)
                draw(canvas)
            }

            //Resize the Bitmap object to the specified height
            val newWidth = (150 / viewBitmap.height.toDouble() * viewBitmap.width).toInt()
            return Bitmap.createScaledBitmap(viewBitmap, newWidth, 150, true)
        }


    override fun onDraw(canvas: Canvas) {

        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val eventX = event.x
        val eventY = event.y

        when (event.action) {
            // Starting a stroke only moves the pen; nothing is drawn until the first move.
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(eventX, eventY)
                lastX = eventX
                lastY = eventY
                // Returning true claims the gesture so later move and up events reach this view.
                return true

            }

            // Batched historical points are replayed in order so fast strokes stay smooth rather
            // than straight chords.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {

                // The rect starts at the span from the previous point to the current one, then
                // grows with each historical point.
                resetDirtyRect(eventX, eventY)
                val historySize = event.historySize
                for (i in 0 until historySize) {
                    val historicalX = event.getHistoricalX(i)
                    val historicalY = event.getHistoricalY(i)

                    expandDirtyRect(historicalX, historicalY)
                    path.lineTo(historicalX, historicalY)
                }
                path.lineTo(eventX, eventY)

                invalidate(
                    (dirtyRect.left - strokeHalfWidth).toInt(),
                    (dirtyRect.top - strokeHalfWidth).toInt(),
                    (dirtyRect.right + strokeHalfWidth).toInt(),
                    (dirtyRect.bottom + strokeHalfWidth).toInt()
                )

                // Saved so the next event's dirty rect begins where this segment ended.
                lastX = eventX
                lastY = eventY

                if (null != drawListener)
                    drawListener!!.onSignatureChanged()
                return true
            }

            else -> return false
        }

    }

    /**
     * Resets the rect used for invalidating the signature area to span the last and current points.
     */
    private fun resetDirtyRect(eventX: Float, eventY: Float) {

        dirtyRect.left = Math.min(lastX, eventX)
        dirtyRect.right = Math.max(lastX, eventX)
        dirtyRect.top = Math.min(lastY, eventY)
        dirtyRect.bottom = Math.max(lastY, eventY)
    }

    /**
     * Expands the rect used for invalidating the signature area to include a historical point.
     */
    private fun expandDirtyRect(historicalX: Float, historicalY: Float) {

        // Only one side can move per axis, since the rect already spans lastX to eventX.
        if (historicalX < dirtyRect.left) {
            dirtyRect.left = historicalX
        } else if (historicalX > dirtyRect.right) {
            dirtyRect.right = historicalX
        }

        if (historicalY < dirtyRect.top) {
            dirtyRect.top = historicalY
        } else if (historicalY > dirtyRect.bottom) {
            dirtyRect.bottom = historicalY
        }
    }

    /**
     * This Interface is used as a callback to the [SignatureActivity] for detecting
     * any changes occurred in the signature Canvas.
     */
    interface DrawListener {

        /**
         * This method is used to update the [SignatureActivity] about the signing change
         */
        fun onSignatureChanged()
    }

    /**
     * Register a callback to be invoked when the signature Scene changes.
     *
     * @param callback The callback that will run
     */
    fun setDrawListener(callback: DrawListener) {
        // Only one listener is kept; a new one replaces the old.
        drawListener = callback
    }

}
