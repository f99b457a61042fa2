/*
 * Client-side binder proxy for the install referrer service. getInstallReferrer writes the request
 * bundle into a parcel, makes transaction 1 and reads the reply bundle.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy extends RemoteProxy implements InstallReferrerService {
    public InstallReferrerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel obtain = obtainRequest();
        ParcelCompat.writeTyped(obtain, bundle);
        Parcel reply = callRemote(1, obtain);
        Bundle bundle2 = (Bundle) ParcelCompat.readTyped(reply, Bundle.CREATOR);
        // The bundle is read out before recycle, because a recycled Parcel must not be used again.
        reply.recycle();
        return bundle2;
    }
}
