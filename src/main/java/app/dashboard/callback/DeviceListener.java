package app.dashboard.callback;

/**
 * A listener for device events, registered with its Handler on the device event hub.
 */
public interface DeviceListener {
}
