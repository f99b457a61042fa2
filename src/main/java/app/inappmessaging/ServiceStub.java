/*
 * Abstract source of a CampaignHandler, whose opening may throw RemoteException.
 */
package app.inappmessaging;

import android.os.RemoteException;

public abstract class ServiceStub {
    public abstract CampaignHandler openSession() throws RemoteException;
}
