/*
 * Abstract base class for one named SharedPreferences file. Every read and write goes through
 * getPreferences, which looks up the file by prefName with a mode chosen by privateMode. Each
 * write builds an editor, puts one value, and then either applies it asynchronously or commits it
 * synchronously. putBoolean, putInt and putString also log the key and the value.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger2;

public abstract class PreferenceStore {

    public final String prefName;
    public final Context context;
    public final boolean privateMode;

    public PreferenceStore(Context context, String prefName) {
        // Keeping only the application context means the store never holds on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.prefName = prefName;
        this.privateMode = false;
    }

    public PreferenceStore(Context context, String prefName, boolean privateMode) {
        this.context = context.getApplicationContext();
        this.prefName = prefName;
        this.privateMode = privateMode;
    }

    /**
     * When sync is true, the call blocks on commit and discards its result. When sync is false,
     * apply queues the write in the background.
     */
    public final void commitEditor(SharedPreferences.Editor editor, boolean sync) {
        if (!sync) editor.apply();
        else editor.commit();
    }

    public void clearAll() {
        SharedPreferences.Editor editor = getPreferences().edit().clear();
        commitEditor(editor, false);
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public SharedPreferences getPreferences() {
        // privateMode true selects MODE_MULTI_PROCESS, and false selects MODE_PRIVATE. The file is
        // looked up again on every call.
        int mode = privateMode ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        return context.getSharedPreferences(prefName, mode);
    }

    public String getString2(String str_main_FavPlanObjects) {
        // A missing key reads as an empty string, never null.
        return getPreferences().getString(str_main_FavPlanObjects, "");
    }

    public void putBoolean(String key, boolean z) {
        SharedPreferences.Editor edit_Prefs = getPreferences().edit();
        edit_Prefs.putBoolean(key, z);

        commitEditor(edit_Prefs, false);
        Logger2.tag("LocalSharedPreferences")
                .log("saveString: mPrefName=" + prefName + ", key=" + key + ", value=" + z);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit_Prefs = getPreferences().edit();
        edit_Prefs.putInt(key, value);

        // putInt always applies asynchronously and has no sync flag.
        edit_Prefs.apply();
        Logger2.tag("LocalSharedPreferences")
                .log("saveString: mPrefName=" + prefName + ", key=" + key + ", value=" + value);
    }

    public void putLong2(String str_prefKey_Main_EntitledDataEncrypted, long j) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(str_prefKey_Main_EntitledDataEncrypted, j);
        commitEditor(edit, false);
    }

    /** Same as putLong2. */
    public void putLong(String key, long value) {
        putLong2(key, value);
    }

    public void putString(String key, String value, boolean b) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key, value);

        // b acts as the sync flag: true commits and waits for the write, and false applies it in
        // the background.
        if (!b) edit.apply();
        else edit.commit();
        Logger2.tag("LocalSharedPreferences")
                .log("saveString: mPrefName=" + prefName + ", key=" + key + ", value=" + value + ", sync=" + b);
    }


}
