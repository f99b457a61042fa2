/*
 * Preference store under the name "system", with nothing added to PreferenceStore.
 */
package app.prefs3;

import android.content.Context;

import app.prefs2.PreferenceStore;

public class SystemSettings extends PreferenceStore {

    public SystemSettings(Context context) {
        super(context, "system");
    }

}
