package app.main.helpers;

import com.alsabex.selfcare.v2.main.LegacyDashboardActivity;

public final class ReadDashboardIdRunnable implements Runnable {
    /**
     * Holds no state, so one shared instance serves every use.
     */
    public static final ReadDashboardIdRunnable INSTANCE = new ReadDashboardIdRunnable();

    @Override
    public final void run() {
        // only reads the field, which makes sure LegacyDashboardActivity is initialised
        int i = LegacyDashboardActivity.CLASS_INIT;
    }
}
