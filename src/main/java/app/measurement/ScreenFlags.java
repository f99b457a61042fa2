package app.measurement;

public final class ScreenFlags implements FeatureFlags {
    public static final SyncCounters<Boolean> manualScreenViewFlag;
    public static final SyncCounters<Boolean> disableAutoReportFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        manualScreenViewFlag = flagFactory.createFlag("measurement.sdk.screen.manual_screen_view_logging", true);
        disableAutoReportFlag = flagFactory.createFlag("measurement.sdk.screen.disabling_automatic_reporting", true);
    }

    @Override
    public final boolean isScreenViewEnabled() {
        return disableAutoReportFlag.get().booleanValue();
    }

    @Override
    public final boolean isManualScreenViewEnabled() {
        return manualScreenViewFlag.get().booleanValue();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
