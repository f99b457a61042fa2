/*
 * Task that loads the measurement dynamite module and stores the resulting HealthLogger in the
 * owner's shared service field. It then initializes that service with the context, the bundle and
 * a module version chosen from the local and remote versions. ScreenViewTask and AdExposureTask
 * call through owner.service, so they need this field set first.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Objects;

import common.ContextReader;
import wrapper.ValueHolder;

public final class ServiceInitTask extends HealthTask {
    public final RoamingMapper owner;
    public final Context context;
    public final Bundle bundle;

    public ServiceInitTask(RoamingMapper owner, String firstString, String secondString, Context context, Bundle bundle) {
        super(owner, true);
        this.owner = owner;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        boolean useHighest;
        HealthLogger mazService;
        try {
            // Refreshes RoamingMapper.preferHighest from the context before it is read, so the
            // module load and the version choice below see the same value.
            RoamingMapper.updateDynamiteFlag(context);
            useHighest = RoamingMapper.preferHighest;
            RoamingMapper roamingmapper = owner;
            Context context = this.context;
            Objects.requireNonNull(roamingmapper);
            try {
                // The DynamiteModule constant passed to load is picked by useHighest. The loaded
                // module instantiates the named service class, and asInterface wraps the returned
                // binder.
                mazService = HealthLoggerStub.asInterface(DynamiteModule.load(context, useHighest ? DynamiteModule.d : DynamiteModule.b, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
            } catch (DynamiteModule.LoadingException e) {
                // A load failure is reported to the owner and leaves service null, which the check
                // below turns into a warning and an early return.
                roamingmapper.reportError(e, true, false);
                mazService = null;
            }
            // Written even when null, so any earlier service is replaced by the outcome of this
            // attempt.
            roamingmapper.service = mazService;
            if (owner.service == null) {
                Objects.requireNonNull(owner);
                Log.w("", "Failed to connect to measurement client.");
                return;
            }
            int localVersion = DynamiteModule.getLocalVersion(context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.d(context, "com.google.android.gms.measurement.dynamite", false);
            int version;
            boolean useLocal;
            // With useHighest, local 5 and remote 7 give version 7 and useLocal false, while local
            // 9 and remote 7 give 9 and true. Otherwise any positive local version wins: local 3
            // gives 3 and true, and local 0 with remote 7 gives 7 and false.
            if (useHighest) {
                version = Math.max(localVersion, remoteVersion);
                useLocal = remoteVersion < localVersion;
            } else {
                version = localVersion > 0 ? localVersion : remoteVersion;
                useLocal = localVersion > 0;
            }
            // The bundle and the data ContextReader reads from the context travel to the service
            // inside InitParams.
            InitParams params = new InitParams(39000L, version, useLocal, null, null, null, bundle, ContextReader.read(this.context));
            owner.service.initialize(new ValueHolder<>(this.context), params, timestamp);
        } catch (Exception e2) {
            // Any exception from the steps above, including one from initialize, is reported to
            // the owner instead of leaving run.
            owner.reportError(e2, true, false);
        }
    }
}
