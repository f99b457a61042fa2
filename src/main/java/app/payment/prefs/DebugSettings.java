/*
 * Debug switches kept in the debug_setting preference store and reached through one lazily created
 * shared instance; both flags default to false until stored.
 */
package app.payment.prefs;

import android.content.Context;

import app.prefs2.BooleanPreference;
import app.prefs2.PreferenceStore;

import com.alsabex.selfcare.AmApplication;

public class DebugSettings extends PreferenceStore {
    public static DebugSettings instance;

    public DebugSettings(Context context) {
        super(context, "debug_setting", true);
    }

    /**
     * Creates the instance on the first call, using the application context, and returns that same
     * object on every later call.
     */
    public static DebugSettings getInstance() {
        if (instance == null) {
            instance = new DebugSettings(AmApplication.getAppContext());
        }
        return instance;
    }

    public final BooleanPreference overridePaas = new BooleanPreference(this, "override_paas", false);
    public final BooleanPreference localPaas = new BooleanPreference(this, "local_paas", false);
}
