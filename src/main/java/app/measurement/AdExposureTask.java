/*
 * Queued task that, when run, tells the owner's measurement service to begin exposure for one ad
 * unit. It passes the elapsedTime value inherited from HealthTask.
 */
package app.measurement;

import android.os.RemoteException;

public final class AdExposureTask extends HealthTask {

    public final RoamingMapper owner;
    public final String adUnitId;

    public AdExposureTask(RoamingMapper owner, String adUnitId) {
        super(owner, true);
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() throws RemoteException {
        owner.service.beginAdUnitExposure(adUnitId, elapsedTime);
    }
}
