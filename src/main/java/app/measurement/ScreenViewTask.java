/*
 * Task that, when run, reports the given activity, screen name and screen class to the owner's
 * measurement service. It wraps the activity in a ValueHolder and passes the inherited timestamp,
 * so owner.service must already be set.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;

import wrapper.ValueHolder;

public final class ScreenViewTask extends HealthTask {
    public final RoamingMapper owner;
    public final Activity activity;
    public final String screenName;
    public final String screenClass;

    public ScreenViewTask(RoamingMapper owner, Activity activity, String screenName, String screenClass) {
        super(owner, true);
        this.owner = owner;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void run() throws RemoteException {
        owner.service.setCurrentScreen(new ValueHolder<>(activity), screenName, screenClass, timestamp);
    }
}
