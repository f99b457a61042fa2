package app.home2;

import android.os.SystemClock;

import logging.Logger2;

/**
 * Measures how long a home screen takes to load: the clock starts when the tracker is made with its
 * screen and onScreenLoaded logs the time passed, once.
 */
public class ScreenLoadTracker {
    private final HomeBaseFragment screen;
    private final long startedAt = SystemClock.elapsedRealtime();
    private boolean loaded;

    public ScreenLoadTracker(HomeBaseFragment screen) {
        this.screen = screen;
    }

    public void onScreenLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        Logger2.tag("ScreenLoadTracker").log(screen.getScreenName() + " loaded in "
                + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
