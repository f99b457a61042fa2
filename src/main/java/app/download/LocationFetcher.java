/*
 * Adapter holding a target and an argument whose meaning depends on the callback invoked. As a
 * success listener it continues a current-location fetch once location settings are satisfied. It
 * builds a callback carrying the delayed job, stores that callback on the manager, then registers
 * it for updates on the calling thread's Looper. As a key callback it forwards a result and a list
 * to an account view.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import app.api.providers.HandlerMap;

import app.core.Preconditions;

import app.account.callbacks.AccountView;

import com.alsabex.selfcare.core.controller.network.AsyncLocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlinx.coroutines.Job;

import transport.error.ApiResult;

import java.util.List;

/**
 * onSuccess needs target AsyncLocationManager and argument Job. onKey needs target
 * ApiResult and argument List.
 */
public final class LocationFetcher implements OnSuccessListener, HandlerMap.KeyCallback {
    public final Object target;
    public final Object argument;

    public LocationFetcher(Object obj, Object obj2) {
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public void onSuccess(Object obj) {
        AsyncLocationManager this$0 = (AsyncLocationManager) this.target;
        Job $delayedJob = (Job) this.argument;
        LocationSettingsResponse it2 = (LocationSettingsResponse) obj;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter($delayedJob, "$delayedJob");
        // The callback is stored on the manager before registration, so the manager holds the same
        // instance that receives updates.
        AsyncLocationManager.CurrentLocationCallback asyncLocationManager$fetchCurrentLocation$3$1 = new AsyncLocationManager.CurrentLocationCallback($delayedJob, this$0);
        this$0.setLocationCallback(asyncLocationManager$fetchCurrentLocation$3$1);
        FusedLocationProviderClient fusedClient = this$0.fusedLocationClient;
        if (fusedClient != null) {
            LocationRequest locationRequest = this$0.getLocationRequest();
            // Updates are delivered on this thread's Looper, so this method must run on a thread
            // with a prepared Looper; otherwise checkState fails.
            boolean z = Looper.myLooper() != null;
            com.google.android.gms.common.internal.Preconditions.checkState(z, "Can't create handler inside thread that has not called Looper.prepare()");
            Looper myLooper2 = Looper.myLooper();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(myLooper2, "Looper must not be null");
            // Registration is handed to Play services, which posts it to its API manager; this
            // method returns without waiting, and the task's result is not observed here.
            fusedClient.requestLocationUpdates(locationRequest, asyncLocationManager$fetchCurrentLocation$3$1, myLooper2);
            return;
        }
        // A null client means the manager's fusedLocationClient was never set, and this path
        // always ends in an exception.
        Preconditions.throwUninitialized("fusedLocationClient");
        throw null;
    }

    @Override
    public void onKey(Object obj) {
        ((AccountView) obj).onBonusHistoryLoaded((ApiResult) this.target, (List) this.argument);
    }
}
