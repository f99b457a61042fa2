/*
 * FeatureFlags backed by two flags created once, at class initialization, from flagFactory, which
 * is tied to the measurement package name. Each flag is created with a key string and the value
 * true, and its current value is read through zzb and cast to Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzhp;
import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

public final class ScreenFlags implements FeatureFlags {
    public static final zzia manualScreenViewFlag;
    public static final zzia disableAutoReportFlag;

    static {
        zzhx flagFactory = new zzhx(zzhp.zza("com.google.android.gms.measurement"));
        manualScreenViewFlag = flagFactory.zzf("measurement.sdk.screen.manual_screen_view_logging", true);
        disableAutoReportFlag = flagFactory.zzf("measurement.sdk.screen.disabling_automatic_reporting", true);
    }

    /**
     * Reads the flag stored under the disabling_automatic_reporting key.
     */
    @Override
    public final boolean isScreenViewEnabled() {
        return ((Boolean) disableAutoReportFlag.zzb()).booleanValue();
    }

    /**
     * Reads the flag stored under the manual_screen_view_logging key.
     */
    @Override
    public final boolean isManualScreenViewEnabled() {
        return ((Boolean) manualScreenViewFlag.zzb()).booleanValue();
    }

    /**
     * Returns true unconditionally, without consulting any flag.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }
}
