// Stand-in for Firebase Crashlytics (crash reporting): not served here; reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    /**
     * Only writes a warning to the log, unlike Crashlytics, which records the exception as a
     * non-fatal report to upload.
     */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Recorded exception", throwable);
    }

    public void setCustomKey(String key, boolean value) {
        Log.i("FirebaseCrashlytics", key + " = " + value);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseCrashlytics", "Collection enabled: " + enabled);
    }

    public void setUserId(String identifier) {
        Log.i("FirebaseCrashlytics", "User: " + identifier);
    }
}
