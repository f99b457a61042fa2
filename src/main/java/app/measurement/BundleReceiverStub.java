/*
 * Binder stub that turns incoming transaction code 1 into an onBundle call, using the Bundle read
 * from the parcel.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false, so the transaction is left unhandled here.
        if (code != 1) {
            return false;
        }
        onBundle((Bundle) ParcelCompat.readTyped(data, Bundle.CREATOR));
        // Reached only after onBundle returns normally.
        reply.writeNoException();
        return true;
    }
}
