/*
 * Mutable download counters shared by the download loop and the progress timer.
 */
package app.download;

public abstract class DownloadProgress {
    public float bytesRead;
    public long elapsedMillis;
    public boolean cancelled;
}
