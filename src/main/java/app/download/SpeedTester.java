/*
 * Entry point for a download speed test. start2 creates a fresh status and a worker thread. The
 * tester's running and cancelled flags, shared with that worker and the timer, are what stop the
 * test.
 */
package app.download;

import com.alsabex.selfcare.AmApplication;

import kotlin.Lazy;

import app.config2.AppConfig;

import java.io.File;
import java.util.Timer;

public class SpeedTester {
    public static Lazy<AppConfig> koinLazy;

    public boolean running;
    public boolean cancelled;
    /**
     * Read once at class load from AppConfig injected through Koin, so loading this class needs
     * Koin started; koinLazy is assigned as a side effect.
     */
    public static final String baseUrl = (koinLazy = org.koin.java.KoinJavaComponent.inject(AppConfig.class)).getValue().gatewayUri;
    public ProgressTimer progressTimer;

    public void start2(DownloadCallback callback) {
        // A call made while a test runs is ignored; running is cleared by finish() or by the
        // download error path.
        if (running) {
            return;
        }
        running = true;
        cancelled = false;

        File downloadDir = new File(AmApplication.getAppContext().getFilesDir(), "/Circles");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // Every run writes to the same file under the app's files directory.
        File file = new File(downloadDir, "/10MB");
        DownloadStatus state = new DownloadStatus();
        SpeedTestDownloader downloader = new SpeedTestDownloader(this, state, callback, file);
        Thread thread = new Thread(downloader);
        thread.start();
    }

    public class ProgressTimer {

        public DownloadCallback callback;
        public DownloadProgress state;
        public StateListener stateListener;
        public Timer timer;
        public int counter;
        public float speed;

        public ProgressTimer(DownloadProgress state, DownloadCallback callback,
                StateListener stateListener) {
            this.callback = callback;
            this.state = state;
            this.stateListener = stateListener;
            this.counter = 0;
        }

        /**
         * Stops the read loop through the status flag and reports the last computed speed. It then
         * clears the tester's flags through the ViewToggleListener target and stops ticking. It
         * assumes stateListener wraps a SpeedTester.
         */
        public void finish() {
            if (state != null) {
                state.cancelled = true;
            }
            if (callback != null) {
                callback.onProgress(speed);
            }
            if (stateListener != null) {
                SpeedTester tester = (SpeedTester) ((ViewToggleListener) stateListener).target;
                tester.cancelled = true;
                tester.running = false;
            }
            cancelTimer();
        }

        public void cancelTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public interface StateListener {
    }

    public interface DownloadCallback {

        void onStart();

        void onProgress(float speed);

        void onUpdate(float progress, float speed, String unit);

        void onError(float progress, String message);
    }
}
