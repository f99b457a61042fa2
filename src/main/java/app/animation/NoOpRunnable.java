/*
 * Shared Runnable whose run does nothing, for callers that require one.
 */
package app.animation;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
