/*
 * Builds a StaticLayout from one set of text and layout parameters on any API level. create tries
 * StaticLayoutProxy and falls back to the public StaticLayout constructor if linking fails.
 * createWithBuilder uses StaticLayout.Builder from API 23 onward. On older levels it calls create,
 * shortens the text until the line count fits maxLines, and then reorders rows of the layout's
 * private line table by reflection while line ends decrease.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Field;

import com.facebook.fbui.textlayoutbuilder.proxy.StaticLayoutProxy;

import androidx.core.text.TextDirectionHeuristicCompat;

public class StaticLayoutFactory {

    public static StaticLayout create(CharSequence text, int start, int end, TextPaint paint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines, TextDirectionHeuristicCompat textDirection) {
        try {
            return StaticLayoutProxy.create(text, start, end, paint, width, alignment, spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines, textDirection);
        } catch (LinkageError ignored) {
            // This constructor takes neither maxLines nor textDirection, so both are dropped on
            // this path.
            return new StaticLayout(text, start, end, paint, width, alignment, spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth);
        }
    }

    public static StaticLayout createWithBuilder(CharSequence text, int start, int end, TextPaint paint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int maxLines, TextDirectionHeuristicCompat textDirection, int breakStrategy, int hyphenationFrequency, int justificationMode, int[] leftIndents, int[] rightIndents) {
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setLineSpacing takes the added spacing first and the multiplier second, the reverse
            // of this method's parameter order.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, start, end, paint, width)
                    .setAlignment(alignment)
                    .setLineSpacing(spacingAdd, spacingMult)
                    .setIncludePad(includePad)
                    .setEllipsize(ellipsize)
                    .setEllipsizedWidth(ellipsizedWidth)
                    .setMaxLines(maxLines)
                    .setTextDirection(StaticLayoutProxy.fromTextDirectionHeuristicCompat(textDirection))
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setIndents(leftIndents, rightIndents);
            // setJustificationMode exists only from API 26, so on API 23 to 25 justificationMode
            // is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(justificationMode);
            }
            return builder.build();
        }

        layout = create(text, start, end, paint, width, alignment, spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines, textDirection);

        // Before API 23 maxLines is not applied, so cut the text after the last allowed line and add an ellipsis
        if (maxLines > 0) {
            while (layout.getLineCount() > maxLines) {
                // Offset where the first line past the limit begins; for example, with maxLines 2
                // and lines starting at 0, 12 and 25, the text is cut at 25.
                int newEnd = layout.getLineStart(maxLines);
                // Stops when the cut would not shorten the text, so the loop cannot repeat
                // forever.
                if (newEnd >= end) {
                    break;
                }
                while (newEnd > start && Character.isSpace(text.charAt(newEnd - 1))) {
                    newEnd--;
                }

                layout = create(text, start, newEnd, paint, width, alignment, spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines, textDirection);
                // The ellipsis is appended only when the shortened layout still fills maxLines and
                // its last allowed line shows no ellipsis already; the >= check also keeps
                // maxLines - 1 a valid line index.
                if (layout.getLineCount() >= maxLines && layout.getEllipsisCount(maxLines - 1) == 0) {
                    String truncated = text.subSequence(start, newEnd) + " \u2026";
                    layout = create(truncated, 0, truncated.length(), paint, width, alignment, spacingMult, spacingAdd, includePad, ellipsize, ellipsizedWidth, maxLines, textDirection);
                }
                end = newEnd;
            }
        }

        // Swap line entries whose ends go backwards in the internal line table until the order is right
        while (true) {
            int prevEnd = layout.getLineStart(0);
            int lineCount = layout.getLineCount();
            boolean swapped = false;

            // Each pass finds the first line whose end is below the largest end seen so far, swaps
            // its row with the next row and starts again. It returns once a pass finds no such
            // line or reflection throws, since swapped then stays false.
            for (int i = 0; i < lineCount; i++) {
                int currentStart = layout.getLineEnd(i);
                if (currentStart >= prevEnd) {
                    prevEnd = currentStart;
                    continue;
                }
                try {
                    Field mLinesField = StaticLayout.class.getDeclaredField("mLines");
                    mLinesField.setAccessible(true);
                    Field mLinesColumnsField = StaticLayout.class.getDeclaredField("mColumns");
                    mLinesColumnsField.setAccessible(true);

                    int[] mLines = (int[]) mLinesField.get(layout);
                    int mLinesColumns = mLinesColumnsField.getInt(layout);
                    for (int j = 0; j < mLinesColumns; j++) {
                        // Rows are mColumns ints wide, so with 3 columns and i = 1, entries 3 to 5
                        // are swapped with entries 6 to 8.
                        int k = i * mLinesColumns + j;
                        int current = k + mLinesColumns;
                        int element = mLines[k];
                        mLines[k] = mLines[current];
                        mLines[current] = element;
                    }
                    swapped = true;
                } catch (Exception ignored) {
                }
                break;
            }
            if (!swapped) {
                return layout;
            }
        }
    }
}
