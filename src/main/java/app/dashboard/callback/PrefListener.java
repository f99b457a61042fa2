package app.dashboard.callback;

/**
 * A listener for preference events, registered with its Handler on the common event hub.
 */
public interface PrefListener {
}
