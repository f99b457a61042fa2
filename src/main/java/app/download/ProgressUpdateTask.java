/*
 * Timer task that turns the shared byte and time counters into a percentage and a speed on each
 * tick. It reports them once past the eighth tick and finishes the test when the percentage
 * reaches 100.
 */
package app.download;

import logging.Logger2;

import java.util.Objects;
import java.util.TimerTask;

public class ProgressUpdateTask extends TimerTask {

    public final SpeedTester.ProgressTimer progressTimer;

    public ProgressUpdateTask(SpeedTester.ProgressTimer timer1) {
        progressTimer = timer1;
    }

    @Override
    public void run() {
        float progressPercent;
        float networkSpeed;

        // Progress reaches 100 after 8 seconds of download time; speed is in Mbps.
        DownloadProgress state = progressTimer.state;
        float bytesRead = state.bytesRead;
        long elapsedMillis = state.elapsedMillis;
        // Long division truncates: 4000 ms gives 50, and 7999 ms gives 99.
        progressPercent = ((elapsedMillis * 100L) / 8000L);
        // For example, 5 MiB (5242880 bytes) read in 4000 ms gives 5 * 8 / 4 = 10 Mbps.
        networkSpeed =
                ((bytesRead / 1024f / 1024f) * 8) / ((elapsedMillis) / 1000f);
        // Zero elapsed time yields NaN or infinity, which is reported as 0.
        if (Float.isNaN(networkSpeed) || Float.isInfinite(networkSpeed)) {
            networkSpeed = 0;
        }

        progressTimer.counter += 1;
        if (progressTimer.counter % 5 == 0) {
            Logger2.tag("NotifyScheduler").debug("update progress : Counter : " + progressTimer.counter
                    + "progress : " + progressPercent + " networkSpeed : "
                    + networkSpeed);
        }

        int counter = progressTimer.counter;
        DownloadProgress timerState = progressTimer.state;
        Objects.requireNonNull(timerState);
        // Updates start from the ninth tick.
        if (counter > 8) {
            SpeedTester.DownloadCallback callback = progressTimer.callback;
            if (callback != null) {
                callback.onUpdate(progressPercent, networkSpeed, "Mbps");
            }
        }
        progressTimer.speed = networkSpeed;
        if (progressPercent >= 100) {
            progressTimer.finish();
        }
    }
}
