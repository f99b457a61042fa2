/*
 * A span that puts one typeface on the paint for both drawing and measuring, so measured widths
 * match the drawn glyphs.
 */
package app.textexpand

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(p: TextPaint) {
        p.typeface = typeface
    }
}
