/*
 * Binder interface through which a remote caller delivers one Bundle to this process.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface {
    void onBundle(Bundle bundle) throws RemoteException;
}
