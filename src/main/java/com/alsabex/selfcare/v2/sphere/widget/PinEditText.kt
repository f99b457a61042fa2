package com.alsabex.selfcare.v2.sphere.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.sphere.widgets.NoOpActionModeCallback
import app.sphere.widgets.PinAnimatorUpdateListener

/**
 * Four-digit PIN field that draws a dot per digit in its own slot instead of the text; the dot of
 * the last digit typed grows in through [animatedTextPaint]. Copy and paste are off.
 */
class PinEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Paint of the dot being typed; its size and alpha follow the animator. */
    val animatedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var animatedIndex = -1

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        isCursorVisible = false
        setBackgroundResource(0)
        customSelectionActionModeCallback = NoOpActionModeCallback()
        isLongClickable = false
        slotPaint.style = Paint.Style.STROKE
        slotPaint.strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Only a digit added (not a deletion) is animated.
        if (lengthAfter > lengthBefore && text != null) {
            animatedIndex = text.length - 1
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 150L
                addUpdateListener(PinAnimatorUpdateListener(this@PinEditText))
                start()
            }
        } else {
            animatedIndex = -1
        }
    }

    override fun onDraw(canvas: Canvas) {
        val count = text?.length ?: 0
        val color = currentTextColor
        dotPaint.color = color
        slotPaint.color = color
        animatedTextPaint.color = color
        val slotWidth = (width - paddingLeft - paddingRight) / PIN_LENGTH.toFloat()
        val cy = height / 2f
        val radius = textSize / 4
        for (i in 0 until PIN_LENGTH) {
            val cx = paddingLeft + slotWidth * i + slotWidth / 2
            when {
                i >= count -> canvas.drawCircle(cx, cy, radius, slotPaint)
                i == animatedIndex -> canvas.drawCircle(cx, cy, animatedTextPaint.textSize / 4, animatedTextPaint)
                else -> canvas.drawCircle(cx, cy, radius, dotPaint)
            }
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
