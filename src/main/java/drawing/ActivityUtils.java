package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Draws share texts onto images.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * A copy of the bitmap with the text drawn across it, centred horizontally, its baseline at
     * heightFraction of the height (0.75 puts it three quarters down); the size is in sp.
     */
    public static Bitmap drawTextOnBitmap(Bitmap bitmap, String text, Context context, float heightFraction, int textSizeSp, int color) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (text == null || text.isEmpty()) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, result.getWidth() / 2f, result.getHeight() * heightFraction, paint);
        return result;
    }
}
