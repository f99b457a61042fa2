/*
 * FrameLayout that forces a 16:9 height from its measured width when its layout height is
 * wrap_content, and otherwise measures normally.
 */
package youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class AspectFrameLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // with wrap_content height, keep a 16:9 aspect ratio based on the width
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            val width = MeasureSpec.getSize(widthMeasureSpec);
            // With integer division, a 1080-pixel width gives 9720 / 16 = 607, where the 607.5 is
            // truncated; the result is passed down as an EXACTLY spec.
            val height = (width * 9) / 16;
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
