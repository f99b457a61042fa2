/*
 * Read-only access to a name, a token, two flags and a timestamp.
 */
package app.api2;

public interface UserSettings {

    String getName();

    String getToken();

    boolean isEnabled();

    boolean isActive();

    long getTimestamp();

}
