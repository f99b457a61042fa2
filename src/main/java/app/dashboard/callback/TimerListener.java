/*
 * Declares timeout and finish callbacks. TimerListenerAdapter implements neither method, so its
 * concrete subclasses must implement both.
 */
package app.dashboard.callback;

public interface TimerListener {
    void onTimeout(long result);
    void onFinished();
    abstract class TimerListenerAdapter implements TimerListener{
    }
}
