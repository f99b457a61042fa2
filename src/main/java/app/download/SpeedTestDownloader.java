/*
 * Worker that runs one speed test on its own thread. It installs a progress timer on the tester
 * and schedules a tick task that reads the shared DownloadStatus. It then downloads the test file
 * repeatedly while the tester is running and not cancelled, adding bytes and read time into that
 * status. The test ends when a tick's finish() sets the cancelled flags, which stops both loops.
 * It also ends when a download throws, which clears the flags and reports onError.
 */
package app.download;

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import logging.Logger2;

import app.network.diagnosis.SpeedTestConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.Timer;

import okhttp3.HttpUrl;

public final class SpeedTestDownloader implements Runnable {
    public final SpeedTester manager;
    public final DownloadStatus state;
    public final SpeedTester.DownloadCallback callback;
    public final File file;

    @Override
    public final void run() {
        SpeedTester speedTester = manager;
        DownloadStatus downloadStatus = state;
        SpeedTester.DownloadCallback downloadCallback = callback;
        File speedFile = file;
        Objects.requireNonNull(speedTester);
        // Wrapping the tester in a ViewToggleListener lets finish() cast back to it and clear
        // running.
        speedTester.progressTimer = speedTester.new ProgressTimer(downloadStatus, downloadCallback, new ViewToggleListener(speedTester));
        if (downloadCallback != null) {
            downloadCallback.onStart();
        }
        SpeedTester.ProgressTimer progressTimer = speedTester.progressTimer;
        Objects.requireNonNull(progressTimer);
        Timer timer = new Timer();
        progressTimer.timer = timer;
        ProgressUpdateTask task = new ProgressUpdateTask(progressTimer);
        // The first tick comes after 45 ms and then every 15 ms, so the ninth tick, the first to
        // report, comes about 165 ms in.
        timer.schedule(task, 45L, 15L);
        while (true) {
            // A download that completes before 8 seconds of read time starts another pass, and the
            // same status keeps accumulating across passes.
            if (!speedTester.running || speedTester.cancelled) {
                break;
            }
            // Created on each pass so the catch block can reach the tester, the status and the
            // callback.
            DownloadRequest request = new DownloadRequest(speedTester, downloadStatus, downloadCallback);
            Logger2.tag("NetworkManager").debug("Download started");
            // Where the gateway's hidden address decodes empty, the file comes from the server that
            // the ping measures (SpeedTestConfig: the app's server, at its port).
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder().scheme("https");
            if (SpeedTester.baseUrl.isEmpty()) {
                SpeedTestConfig server = new SpeedTestConfig();
                urlBuilder.host(server.host).port(server.port);
            } else {
                urlBuilder.host(SpeedTester.baseUrl);
            }
            String urlString = urlBuilder.addPathSegments("10MB").build().toString();
            Objects.requireNonNull(downloadStatus);
            try {
                String logMessage = "Generated URL: " + urlString;
                Logger2.root.debug(logMessage, new Object[0]);
                URL url = new URL(urlString);
                HttpURLConnection httpUrlConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.connect();
                InputStream inputStream = httpUrlConnection.getInputStream();
                // The file is opened without append, so each pass overwrites it.
                OutputStream outputStream = new FileOutputStream(speedFile.getPath());
                byte[] buffer = new byte[1024];
                long lastUpdateTime = System.currentTimeMillis();
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    // The chunk read when cancellation is seen is neither written nor counted.
                    if (downloadStatus.cancelled) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                    long currentTime = System.currentTimeMillis();
                    downloadStatus.bytesRead = downloadStatus.bytesRead + bytesRead;
                    // Only time spent reading and writing is counted; connection setup and time
                    // between passes are not.
                    downloadStatus.elapsedMillis = downloadStatus.elapsedMillis + currentTime - lastUpdateTime;
                    lastUpdateTime = System.currentTimeMillis();
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                Logger2.root.report(e);
                String exceptionMessage = e.getMessage();
                SpeedTester requestManager = request.manager;
                DownloadProgress requestState = request.state;
                SpeedTester.DownloadCallback requestCallback = request.callback;
                // Clearing running and setting cancelled ends the outer loop after this pass. The
                // status flag and the timer cancel stop further ticks, and the error reports
                // progress 0.
                requestManager.cancelled = true;
                requestManager.running = false;
                SpeedTester.ProgressTimer progressTimer2 = requestManager.progressTimer;
                if (progressTimer2 != null) {
                    progressTimer2.cancelTimer();
                }
                requestState.cancelled = true;
                if (requestCallback != null) {
                    requestCallback.onError(0.0f, exceptionMessage);
                }
            }
        }
        // Repeating this after finish() or the error path does nothing, because cancelTimer clears
        // the timer reference.
        speedTester.progressTimer.cancelTimer();
    }

    public SpeedTestDownloader(SpeedTester manager, DownloadStatus state, SpeedTester.DownloadCallback callback, File file) {
        this.manager = manager;
        this.state = state;
        this.callback = callback;
        this.file = file;
    }
}
