/*
 * Preference store kept under the name "server_settings" that writes the server URL and reads the
 * latest Android app version.
 */
package app.prefs3;

import android.content.Context;

import app.api2.RepositoryHolder;
import app.prefs2.PreferenceStore;

public class ServerSettings extends PreferenceStore implements RepositoryHolder.Extras {

    public ServerSettings(Context context) {
        super(context, "server_settings");
    }

    @Deprecated
    public static ServerSettings getInstance() {
        // Resolves the instance registered in the Koin container instead of building a new one.
        return org.koin.java.KoinJavaComponent.get(ServerSettings.class);
    }

    public void setServerUrl(String url) {
        putString("setting_server_url", url, false);
    }

    public String getLatestAppVersion() {
        // Returns an empty string when no version has been stored.
        return getPreferences().getString("settings_latest_app_version_android", "");
    }
}
