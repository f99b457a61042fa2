/*
 * Layout and input helpers built on Android display metrics and system services, plus a timed UI
 * lock. The lock is the GlobalLock.initialized flag guarded by the GlobalLock.lock monitor.
 * lockUiAnimation sets the flag and schedules unlockRunnable on the main thread after the delay.
 * unlockRunnable then clears the flag and wakes any thread waiting on that monitor.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import logging.Logger;

public class ViewUtils {

    /**
     * Sets the list's height to the sum of its first 50 rows plus one divider between each pair of
     * rows. Each row is built fresh from the adapter with a null convertView. A list without an
     * adapter is left unchanged.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 50) {
                count = 50;
            }
            // Integer.MIN_VALUE is the AT_MOST mode, so rows may be up to the screen width but no
            // wider. The height spec 0 is UNSPECIFIED, so each row takes its natural height.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(Resources.getSystem().getDisplayMetrics().widthPixels, Integer.MIN_VALUE);
            int totalHeight = 0;
            for (int i = 0; i < count; i++) {
                View itemView = adapter.getView(i, null, listView);
                itemView.measure(makeMeasureSpec, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. Both dpToPx
            // terms convert 0 dp and add nothing.
            layoutParams.height = dpToPx(listView.getContext(), 0.0f) +
                    (dpToPx(listView.getContext(), 0.0f) + totalHeight) +
                    ((count - 1) * listView.getDividerHeight());

            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    /**
     * Scales by the context's display density and truncates, so 10 dp at density 2.75 gives 27 px.
     * A null context gives 0.
     */
    public static int dpToPx(Context context, float dp) {
        return context != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) : 0;
    }

    /**
     * Reads the system resources, not a Context, so no context is needed.
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Reads the default display's metrics through the window service, which the given context must
     * be able to supply.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /** The text with its [start, end) range drawn at the given size in dp (the context is unused). */
    public static android.text.SpannableString setSpan(String text, Context context, int start, int end, int sizeDp) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        // Exclusive on both ends, so text inserted later at either boundary does not take the
        // size. A range outside the text throws IndexOutOfBoundsException.
        spannable.setSpan(new android.text.style.AbsoluteSizeSpan(sizeDp, true), start, end,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void hideKeyboard(View view) {
        // A null view does nothing. Otherwise the request targets the window the view is attached
        // to.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Bound to the main looper, so the unlock always runs on the UI thread whichever thread called
     * lockUiAnimation.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the call that finds the flag clear schedules an unlock. A call made while the flag is
     * already set changes nothing, so it neither extends nor shortens the pending delay. The flag
     * check runs under the monitor, so two threads cannot both see it clear.
     */
    public static void lockUiAnimation(long delayMillis) {
        boolean locked = false;
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (GlobalLock.lock) {
            if (!GlobalLock.initialized) {
                GlobalLock.initialized = true;
                Logger.tag("OperationLocker").log("startUIAnimation: sLoadersLocked=" + GlobalLock.initialized);
                locked = true;
            } else {
                Logger.tag("OperationLocker").log("startUIAnimation: already locked sLoadersLocked=" + GlobalLock.initialized);
            }
        }
        if (locked) {
            // release the lock again once the delay has passed
            mainHandler.removeCallbacks(unlockRunnable);
            mainHandler.postDelayed(unlockRunnable, delayMillis);
        }
    }

    /**
     * Clears the flag and calls notifyAll while holding the monitor, as wait/notify requires, so
     * any thread waiting on GlobalLock.lock rechecks the flag. When the flag is already clear it
     * only logs.
     */
    public static final Runnable unlockRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (GlobalLock.lock) {
                if (GlobalLock.initialized) {
                    GlobalLock.initialized = false;
                    GlobalLock.lock.notifyAll();
                    Logger.tag("OperationLocker").log("stopUIAnimation: sLoadersLocked=" + GlobalLock.initialized);
                } else {
                    Logger.tag("OperationLocker").log("startUIAnimation: was not locked sLoadersLocked=" + GlobalLock.initialized);
                }
            }
        }
    };

    public static void showKeyboard(View view) {
        // The keyboard is requested only if the view takes focus, and SHOW_IMPLICIT is a request
        // the system may decline. Unlike hideKeyboard, a null view throws NullPointerException.
        if (view.requestFocus()) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns the animator without starting it, so the caller must call start(). Each frame writes
     * the interpolated int into the view's layout params height and sets the params again so
     * layout updates. The view needs layout params already, or the first update throws
     * NullPointerException.
     */
    public static ValueAnimator animateViewHeight(int start, int end, View view) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int val = (Integer)animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });

        return animator;
    }
}
