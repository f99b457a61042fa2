/*
 * Two shared runnables, ZERO and ONE. For kind 0, run reads a static int of
 * SplashAnimationActivity; for any other kind it reads one of LegacyDashboardActivity. It then
 * returns without storing or acting on the value.
 */
package app.activity;

import com.alsabex.selfcare.ui.activity.SplashAnimationActivity;
import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

// Runnables that only read a static field of the respective activity.
public final class PlaceholderRunnable implements Runnable {
    /**
     * Preallocated instances for kinds 0 and 1; they hold no other state, so one instance can
     * serve every caller.
     */
    public static final PlaceholderRunnable ZERO = new PlaceholderRunnable(0);
    public static final PlaceholderRunnable ONE = new PlaceholderRunnable(1);
    public final int kind;

    public PlaceholderRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int initialIndex = SplashAnimationActivity.INITIAL_INDEX;
                return;
            default:
                int initialCode = LegacyDashboardActivity.INITIAL_CODE;
                return;
        }
    }
}
