/*
 * Immutable bundle of a tester, its download status and its callback, which the download loop's
 * error handler reads to stop the test and report.
 */
package app.download;

public final class DownloadRequest {

    public final SpeedTester manager;
    public final DownloadStatus state;
    public final SpeedTester.DownloadCallback callback;

    public DownloadRequest(SpeedTester speedTester, DownloadStatus downloadStatus,
            SpeedTester.DownloadCallback downloadCallback) {
        manager = speedTester;
        state = downloadStatus;
        callback = downloadCallback;
    }
}
