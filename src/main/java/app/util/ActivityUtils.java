package app.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Whether an activity (and a fragment in it) can still be used for UI work. The several names are
 * the ones callers use for the same two checks.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when there is no activity, or it is finishing or already destroyed. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when there is no activity or it is already destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isFinishedOrDestroyed(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isUnavailable(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isInactive(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    /** A prompt is not shown over an activity that is going away. */
    public static boolean shouldSkipPermissionPrompt(Activity activity) {
        return isFinishingOrDestroyed(activity);
    }

    public static boolean isValid(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }

    public static boolean isAlive(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }

    /** True while the activity is usable and the fragment is added to it. */
    public static boolean isFragmentActive(Activity activity, Fragment fragment) {
        return !isFinishingOrDestroyed(activity) && fragment != null && fragment.isAdded();
    }

    public static boolean isFragmentReady(Activity activity, Fragment fragment) {
        return isFragmentActive(activity, fragment);
    }

    public static boolean isActivityValid(Activity activity, Fragment fragment) {
        return isFragmentActive(activity, fragment);
    }

    public static boolean isActivityReady(Activity activity, Fragment fragment) {
        return isFragmentActive(activity, fragment);
    }

    public static boolean checkActivity(Activity activity, Fragment fragment) {
        return isFragmentActive(activity, fragment);
    }

    /**
     * A copy of the picture with the text written across it, centred, at the given fraction of
     * the height from the top; the text size is in pixels.
     */
    public static android.graphics.Bitmap addWatermark(android.graphics.Bitmap source, String text,
            android.content.Context context, float heightFraction, int textSize, int color, boolean underline) {
        android.graphics.Bitmap result = source.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        if (text == null || text.isEmpty()) {
            return result;
        }
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setUnderlineText(underline);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        new android.graphics.Canvas(result).drawText(text, result.getWidth() / 2f, result.getHeight() * heightFraction, paint);
        return result;
    }
}
