/*
 * Holds settings for building an Android text Layout. Paint and text parameters live in
 * TextParams, and the last built layout is kept in a field until a setter changes something that
 * affects it. Setters change the paint only when the value differs, first copying the paint if it
 * is flagged as possibly shared. TextParams.hashCode folds the paint state and each parameter into
 * one int, matching the Integer keys of the static layout cache.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Arrays;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import androidx.collection.LruCache;

public class TextLayoutBuilder {
    /**
     * Static, so every builder shares one cache; since LruCache counts each entry as size 1 by
     * default, it holds at most 100 layouts before evicting the least recently used.
     */
    public static final LruCache<Integer, Layout> layoutCache = new LruCache<>(100);
    public int breakStrategy;
    public boolean cacheable;
    public int hyphenationFrequency;
    /**
     * Null means there is no current layout; each setter that changes a value resets it.
     */
    public Layout layout;
    public int maxLines;
    public final TextParams params;
    public int indent;

    public TextLayoutBuilder() {
        this.indent = 0;
        this.breakStrategy = 2;
        this.maxLines = Integer.MAX_VALUE;
        this.hyphenationFrequency = 2;
        this.params = new TextParams();
        this.layout = null;
        this.cacheable = true;
    }

    public TextLayoutBuilder setTextSize(int text) {
        // An equal size returns early and keeps both the paint and the stored layout; for example,
        // setting 14 when the size is 14.0f changes nothing.
        if (this.params.paint.getTextSize() != text) {
            // Must run before the paint is changed, so that a paint flagged as shared is copied
            // first.
            this.params.ensureOwnPaint();
            this.params.paint.setTextSize(text);
            this.layout = null;
        }
        return this;
    }

    public TextLayoutBuilder setTypeface(Typeface typeface) {
        // Typefaces are compared by reference, so an equal but distinct Typeface object still
        // counts as a change.
        if (this.params.paint.getTypeface() != typeface) {
            this.params.ensureOwnPaint();
            this.params.paint.setTypeface(typeface);
            this.layout = null;
        }
        return this;
    }

    public static class TextParams {
        public int alignmentIndex;
        public Layout.Alignment alignment;
        public float ellipsizedHeight;
        public boolean includePad;
        public float spacingMultiplier;
        public int hyphenation;
        public float spacingAdd;
        public TextPaint paint;
        public CharSequence text;
        public int startOffset;
        public int endOffset;
        public boolean singleLine;
        public TextUtils.TruncateAt ellipsize;
        public float ellipsizedWidth;
        public TextDirectionHeuristicCompat textDirection;
        public float lineSpacingMultiplier;
        public float lineSpacingAdd;
        public int maxLinesLimit;
        /**
         * False after construction and after each copy, so setters then change the current paint
         * in place.
         */
        public boolean dirty;
        public int justificationMode;
        public int fallbackLineSpacing;

        public TextParams() {
            paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            lineSpacingMultiplier = 1.0f;
            lineSpacingAdd = 0.0f;
            ellipsizedWidth = Float.MAX_VALUE;
            includePad = true;
            ellipsize = null;
            singleLine = false;
            maxLinesLimit = Integer.MAX_VALUE;
            alignment = Layout.Alignment.ALIGN_NORMAL;
            textDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
            justificationMode = 0;
            hyphenation = 0;
            fallbackLineSpacing = 0;
            dirty = false;
        }

        // Copies the paint before it is changed when it may be shared
        public void ensureOwnPaint() {
            if (dirty) {
                // After the copy the flag is cleared, so later changes go straight to the new
                // paint without copying again.
                TextPaint newPaint = new TextPaint(paint);
                newPaint.set(paint);
                paint = newPaint;
                dirty = false;
            }
        }

        @Override
        public int hashCode() {
            int color = paint.getColor();
            // Each step multiplies by 31 and adds the next field; floats go through floatToIntBits
            // and null objects add 0. For example, color 0 and size 14f start the hash at 31 * 31
            // + floatToIntBits(14f).
            int hash = ((color + 31) * 31) + Float.floatToIntBits(paint.getTextSize());
            Typeface tf = paint.getTypeface();
            hash = (hash * 31) + ((tf != null) ? paint.getTypeface().hashCode() : 0);
            hash = (hash * 31) + Float.floatToIntBits(spacingAdd);
            hash = (hash * 31) + Float.floatToIntBits(spacingMultiplier);
            hash = (hash * 31) + Float.floatToIntBits(ellipsizedHeight);
            hash = (hash * 31) + alignmentIndex;
            hash = (hash * 31) + paint.linkColor;
            hash = (hash * 31) + Float.floatToIntBits(paint.density);
            hash = (hash * 31) + Arrays.hashCode(paint.drawableState);
            hash = (hash * 31) + startOffset;
            hash = (hash * 31) + endOffset;
            hash = (hash * 31) + Float.floatToIntBits(lineSpacingMultiplier);
            hash = (hash * 31) + Float.floatToIntBits(lineSpacingAdd);
            hash = (hash * 31) + Float.floatToIntBits(ellipsizedWidth);
            hash = (hash * 31) + (includePad ? 1 : 0);
            hash = (hash * 31) + ((ellipsize != null) ? ellipsize.hashCode() : 0);
            hash = (hash * 31) + (singleLine ? 1 : 0);
            hash = (hash * 31) + maxLinesLimit;
            hash = (hash * 31) + ((alignment != null) ? alignment.hashCode() : 0);
            hash = (hash * 31) + ((textDirection != null) ? textDirection.hashCode() : 0);
            hash = (hash * 31) + justificationMode;
            hash = (hash * 31) + hyphenation;
            hash = (hash * 31) + Arrays.hashCode((int[]) null);
            hash = (hash * 31) + Arrays.hashCode((int[]) null);
            // The text is folded in last; for a String its content decides the value, so equal
            // strings with equal settings give equal keys.
            return hash * 31 + ((text != null) ? text.hashCode() : 0);
        }
    }
}
